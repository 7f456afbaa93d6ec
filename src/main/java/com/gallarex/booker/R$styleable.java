/*
 * Pairs each custom view's attribute list with the positions used to read it. Each int[] holds
 * R$attr values in ascending order, and each Name_attr constant is that attribute's index in the
 * array. Android's obtainStyledAttributes takes such an array and returns a TypedArray indexed the
 * same way, so reading index RatingBar_starNum, 10, gives the value for 2130969772, which is
 * R$attr.starNum. The arrays repeat literals rather than referring to R$attr, so an attr value
 * changed there must be changed here too.
 */
package com.gallarex.booker;

/**
 * The index constants are compile-time constants and get copied into reading classes. The arrays
 * are not, so readers share the single array objects held here.
 */
public final class R$styleable {
    /**
     * One entry, 2130970095, equal to R$attr.tvEmpty, so its index is 0.
     */
    public static final int[] EmptyLayout = {2130970095};
    public static final int EmptyLayout_tvEmpty = 0;
    /**
     * Sixteen consecutive attr values, so index i holds 2130969061 plus i. For example,
     * etv_maxCollapsedLines at index 14 holds 2130969075.
     */
    public static final int[] ExpandableTextView = {2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076};
    public static final int ExpandableTextView_etv_animationDuration = 0;
    public static final int ExpandableTextView_etv_buttonBackground = 1;
    public static final int ExpandableTextView_etv_buttonBackgroundColor = 2;
    public static final int ExpandableTextView_etv_buttonCornerRadius = 3;
    public static final int ExpandableTextView_etv_buttonPaddingHorizontal = 4;
    public static final int ExpandableTextView_etv_buttonPaddingVertical = 5;
    public static final int ExpandableTextView_etv_buttonPlacement = 6;
    public static final int ExpandableTextView_etv_buttonTextSize = 7;
    public static final int ExpandableTextView_etv_collapseIcon = 8;
    public static final int ExpandableTextView_etv_collapseText = 9;
    public static final int ExpandableTextView_etv_expandCollapseTextColor = 10;
    public static final int ExpandableTextView_etv_expandIcon = 11;
    public static final int ExpandableTextView_etv_expandText = 12;
    public static final int ExpandableTextView_etv_iconPadding = 13;
    public static final int ExpandableTextView_etv_maxCollapsedLines = 14;
    public static final int ExpandableTextView_etv_spacingAfterText = 15;
    /**
     * Six non-consecutive attr values. text gets index 5 because 2130969925 is the largest of the
     * six, and below_desc gets 0 as the smallest.
     */
    public static final int[] MeItem = {2130968717, 2130968994, 2130969202, 2130969208, 2130969669, 2130969925};
    public static final int MeItem_below_desc = 0;
    public static final int MeItem_desc = 1;
    public static final int MeItem_icon = 2;
    public static final int MeItem_iconRight = 3;
    public static final int MeItem_showLeft = 4;
    public static final int MeItem_text = 5;
    /**
     * clickable (2130968828) and halfstart (2130969177) take indexes 0 and 1. starCount through
     * starNum follow as consecutive values, 2130969764 to 2130969772, at indexes 2 to 10.
     */
    public static final int[] RatingBar = {2130968828, 2130969177, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772};
    public static final int RatingBar_clickable = 0;
    public static final int RatingBar_halfstart = 1;
    public static final int RatingBar_starCount = 2;
    public static final int RatingBar_starEmpty = 3;
    public static final int RatingBar_starFill = 4;
    public static final int RatingBar_starHalf = 5;
    public static final int RatingBar_starImageHeight = 6;
    public static final int RatingBar_starImagePadding = 7;
    public static final int RatingBar_starImageSize = 8;
    public static final int RatingBar_starImageWidth = 9;
    public static final int RatingBar_starNum = 10;
    /**
     * The four bubble attributes, 2130968741 to 2130968744, take indexes 0 to 3. handleColor,
     * hideScrollbar, showBubble, showTrack and trackColor follow at 4 to 8, ending with
     * 2130970068.
     */
    public static final int[] RecyclerRight = {2130968741, 2130968742, 2130968743, 2130968744, 2130969180, 2130969192, 2130969666, 2130969675, 2130970068};
    public static final int RecyclerRight_bubbleColor = 0;
    public static final int RecyclerRight_bubbleSize = 1;
    public static final int RecyclerRight_bubbleTextColor = 2;
    public static final int RecyclerRight_bubbleTextSize = 3;
    public static final int RecyclerRight_handleColor = 4;
    public static final int RecyclerRight_hideScrollbar = 5;
    public static final int RecyclerRight_showBubble = 6;
    public static final int RecyclerRight_showTrack = 7;
    public static final int RecyclerRight_trackColor = 8;

    private R$styleable() {
    }
}
