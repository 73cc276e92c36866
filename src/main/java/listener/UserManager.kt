package listener

import com.chad.library.adapter.base.listener.OnItemDragListener

/**
 * Base of a list's drag listener: the pages override the drag callbacks they need.
 */
abstract class UserManager : OnItemDragListener
