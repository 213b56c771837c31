/*
 * No-op IMouse reporting position 0,0, no cursor, a hidden cursor and a pointer never over the
 * canvas; setters are ignored and the static factory returns null.
 */
package com.talriro.androiddynamite;

public class EmptyMouse implements IMouse {

    public static IMouse getMouse() {
        return null;
    }

    public MouseCursor getMouseCursor() {
        return null;
    }

    public int getMouseX() {
        return 0;
    }

    public int getMouseY() {
        return 0;
    }

    public boolean isCursorShown() {
        return false;
    }

    public boolean isMouseOverCanvas() {
        return false;
    }

    public void setMouseCursor(MouseCursor cursor) {

    }

    public void showCursor(boolean show) {

    }

}
