package com.elvinia.logistics.utils;

/**
 * Reports only which of the four sides was tapped. Neither the view nor the touch event is passed.
 */
public interface DrawableClickListener
    {

        /**
         * This enum is left, top, right, bottom drawables. So we can define
         * which drawable has been clicked.
         */
        public enum DrawablePosition {
            TOP, BOTTOM, LEFT, RIGHT
        };

        /**
         * This method will be called when drawable is clicked.
         * 
         * @param target
         *            which drawable is clicked
         */
        public void onClick(DrawablePosition target);
    }
