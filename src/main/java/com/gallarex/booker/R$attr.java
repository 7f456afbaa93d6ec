/*
 * Int handles for the app's custom view attributes. R$styleable repeats these same numbers as
 * literals inside its arrays, so the two classes must agree. Values rise in declaration order but
 * with gaps, for example below_desc 2130968717 then bubbleColor 2130968741, so a field's place in
 * the list does not give its value.
 */
package com.gallarex.booker;

/**
 * Holds only static constants, and its constructor is private, so no code outside this class can
 * create or extend it. Every access is a static field read.
 */
public final class R$attr {
    /**
     * below_desc is the first entry of R$styleable.MeItem, so MeItem_below_desc is 0.
     */
    public static final int below_desc = 2130968717;
    public static final int bubbleColor = 2130968741;
    public static final int bubbleSize = 2130968742;
    public static final int bubbleTextColor = 2130968743;
    public static final int bubbleTextSize = 2130968744;
    /**
     * clickable, 2130968828, is entry 0 of R$styleable.RatingBar. Changing the number here without
     * changing it there leaves the array pointing at the old number.
     */
    public static final int clickable = 2130968828;
    public static final int desc = 2130968994;
    /**
     * etv_animationDuration through etv_spacingAfterText are 16 consecutive values, 2130969061 to
     * 2130969076. They make up the whole R$styleable.ExpandableTextView array in the same order,
     * at indexes 0 to 15.
     */
    public static final int etv_animationDuration = 2130969061;
    public static final int etv_buttonBackground = 2130969062;
    public static final int etv_buttonBackgroundColor = 2130969063;
    public static final int etv_buttonCornerRadius = 2130969064;
    public static final int etv_buttonPaddingHorizontal = 2130969065;
    public static final int etv_buttonPaddingVertical = 2130969066;
    public static final int etv_buttonPlacement = 2130969067;
    public static final int etv_buttonTextSize = 2130969068;
    public static final int etv_collapseIcon = 2130969069;
    public static final int etv_collapseText = 2130969070;
    public static final int etv_expandCollapseTextColor = 2130969071;
    public static final int etv_expandIcon = 2130969072;
    public static final int etv_expandText = 2130969073;
    public static final int etv_iconPadding = 2130969074;
    public static final int etv_maxCollapsedLines = 2130969075;
    public static final int etv_spacingAfterText = 2130969076;
    public static final int halfstart = 2130969177;
    public static final int handleColor = 2130969180;
    public static final int hideScrollbar = 2130969192;
    public static final int icon = 2130969202;
    public static final int iconRight = 2130969208;
    public static final int showBubble = 2130969666;
    public static final int showLeft = 2130969669;
    public static final int showTrack = 2130969675;
    /**
     * starCount through starNum run from 2130969764 to 2130969772 without a gap, and fill indexes
     * 2 to 10 of R$styleable.RatingBar.
     */
    public static final int starCount = 2130969764;
    public static final int starEmpty = 2130969765;
    public static final int starFill = 2130969766;
    public static final int starHalf = 2130969767;
    public static final int starImageHeight = 2130969768;
    public static final int starImagePadding = 2130969769;
    public static final int starImageSize = 2130969770;
    public static final int starImageWidth = 2130969771;
    public static final int starNum = 2130969772;
    /**
     * text, 2130969925, differs from R$id.text, 2131362830. The same name in two holder classes
     * does not share a value, so a handle has to come from the class that matches the lookup.
     */
    public static final int text = 2130969925;
    public static final int trackColor = 2130970068;
    /**
     * tvEmpty, 2130970095, is the largest value here and the only entry of
     * R$styleable.EmptyLayout.
     */
    public static final int tvEmpty = 2130970095;

    private R$attr() {
    }
}
