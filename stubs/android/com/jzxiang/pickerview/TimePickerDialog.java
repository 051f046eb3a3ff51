/*
 * Stand-in for the time picker of com.jzxiang.pickerview, which is not served by any registry.
 * The app only names the type in OnDateSetListener and never shows a picker, so nothing more is
 * called.
 */
package com.jzxiang.pickerview;

public class TimePickerDialog {
}
