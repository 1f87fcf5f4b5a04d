/*
 * Declares an empty class with no fields or methods.
 */
package com.norvadex.nauhalyricsoffline.Utils;

public class Constant {
}
