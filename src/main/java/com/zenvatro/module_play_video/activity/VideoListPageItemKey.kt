package com.zenvatro.module_play_video.activity

// Maps a list index to the key of the item at that index.
class VideoListPageItemKey<In, Out>(
    private val key: Function1<In, Out>,
    private val items: List<In>
) : Function1<Int, Out> {
    /**
     * Throws if the index is outside the items list.
     */
    override fun invoke(index: Int): Out {
        return this.key.invoke(this.items.get(index))
    }

}
