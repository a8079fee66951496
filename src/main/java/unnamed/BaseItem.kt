package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the food diary list; its item type picks the row layout. */
abstract class BaseItem : MultiItemEntity
