package com.zenvatro.module_play_video.activity

// Maps a list index to the content type of the item at that index.
class VideoListPageItemContentType<In, Out>(
    private val contentType: Function1<In, Out>,
    private val items: List<In>
) : Function1<Int, Out> {
    /**
     * Throws if the index is outside the items list, like the key mapper.
     */
    override fun invoke(index: Int): Out {
        return this.contentType.invoke(this.items.get(index))
    }

}
