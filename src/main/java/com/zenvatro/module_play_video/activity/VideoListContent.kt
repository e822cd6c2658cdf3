/*
 * Renders a list of video categories as rows inside a lazy list. The class is itself a function
 * over LazyListScope, so it can be passed where lazy list content is expected. Because it reads a
 * SnapshotStateList, changes to that list recompose the rows. Each row shows a cropped thumbnail,
 * the title, and the creation time below it; tapping a row hands its entity to
 * categoryClickAction.
 */
package com.zenvatro.module_play_video.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zenvatro.module_play_video.data.remote.model.VideoCategoryEntity

class VideoListContent(
    private val dataList:SnapshotStateList<VideoCategoryEntity>
):(LazyListScope)->Unit{
    override fun invoke(lazyScope:LazyListScope) {
        // No key is given, so rows are identified by their position in dataList.
        lazyScope.items(dataList){ data->
            Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min).clickable {
                categoryClickAction.invoke(data)
            },verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Start,) {
                AsyncImage(
                    model = data.img,
                    contentDescription = "",
                    modifier = Modifier.size(120.dp,80.dp).clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop,
                    placeholder = ColorPainter(Color.Gray.copy(0.2f)),
                    error = ColorPainter(Color.Gray.copy(0.2f))
                )
                Column(modifier = Modifier.fillMaxSize().padding(start = 16.dp), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top)  {
                    Text(data.title,fontSize = 14.sp,color = Color.Black, maxLines = 3, overflow = TextOverflow.Ellipsis)
                    // The weighted spacer takes the leftover height, pushing create_time to the
                    // bottom edge of the thumbnail.
                    Spacer(Modifier.weight(1f))
                    Text(data.create_time, fontSize = 10.sp,color = Color.Black)
                }
            }
        }
    }
}
