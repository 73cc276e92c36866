/*
 * Date callbacks: a date picked, flagged if by touch, and a day change.
 */
package player.core;

import java.util.Date;

/**
 * 日期改变监听器
 */
public interface DateSelectionListener {

    void onDateSelected(Date date, boolean isFromTouch);

    void onDateChanged(Date day);

}
