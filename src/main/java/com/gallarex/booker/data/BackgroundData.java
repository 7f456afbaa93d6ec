package com.gallarex.booker.data;

/**
 * One reading background: its colour (resource), its drawable (colorRes) and its slot (position).
 * isBitmap is set when resource names an image to decode instead of a colour.
 */
public class BackgroundData {
    public int resource;
    public int colorRes;
    public int position;
    public boolean isBitmap;
}
