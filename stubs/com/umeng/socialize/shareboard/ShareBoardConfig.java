// Stand-in for the Umeng share SDK's ShareBoardConfig (not served): the look of the share board
// that ShareAction.open shows (background, cancel button text and colours, title on/off; the
// page indicator is kept only, the stand-in board has a single page).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public String cancelButtonText = "取消";
    public int shareboardBackgroundColor = 0xFFFFFFFF;
    public int cancelButtonColor = 0xFFF4F4F4;
    public int cancelButtonPressedColor = 0xFFEDEDED;
    public int cancelButtonTextColor = 0xFF343233;
    public boolean indicatorVisibility = true;
    public boolean titleVisibility = true;

    public void setCancelButtonText(String text) {
        this.cancelButtonText = text;
    }

    public void setShareboardBackgroundColor(int color) {
        this.shareboardBackgroundColor = color;
    }

    public void setCancelButtonBackground(int color, int pressedColor) {
        this.cancelButtonColor = color;
        this.cancelButtonPressedColor = pressedColor;
    }

    public void setCancelButtonTextColor(int color) {
        this.cancelButtonTextColor = color;
    }

    public void setIndicatorVisibility(boolean visible) {
        this.indicatorVisibility = visible;
    }

    public void setTitleVisibility(boolean visible) {
        this.titleVisibility = visible;
    }
}
