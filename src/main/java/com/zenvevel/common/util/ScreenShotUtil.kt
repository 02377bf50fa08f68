/*
 * Renders views into bitmaps and stacks bitmaps vertically into one tall image. Each capture
 * method sizes a bitmap, wraps it in a Canvas and lets the view draw itself; most of them first
 * fill a background colour. shotRecyclerView instead binds every adapter item off-screen and
 * stitches the pieces together, and falls back to shotSpecificView if any item throws.
 * groupToBitmaps and groupToBitmaps2 scale bitmaps to a shared width through resizeBitmap and
 * recycle every non-null input, so callers must not use a bitmap after passing it in. Everything
 * sits in a companion object with no shared state.
 */
package com.zenvevel.common.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R

class ScreenShotUtil {
    companion object {
        /**
         * Returns null only for a null view; left and right widen the bitmap beyond the view's own
         * width, for example a 300 px view with left = 20 and right = 10 gives a 330 px bitmap.
         */
        fun shotSpecificView(view: View?, left: Int = 0, right: Int = 0): Bitmap? {
            view ?: return null
            val screenshot =
                Bitmap.createBitmap(view.width + left + right, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshot)
            val bgDrawable = ColorDrawable()
            bgDrawable.color =
                ContextCompat.getColor(view.context, R.color.color_default_background)
            canvas.drawColor(bgDrawable.color)
            // The view is drawn shifted right by left pixels and back by its current scroll
            // offset, so the added side bands keep the background colour.
            canvas.translate(-view.scrollX.toFloat() + left, -view.scrollY.toFloat())
            view.draw(canvas)
            return screenshot
        }

        fun shotLinearLayoutView(view: LinearLayout): Bitmap {
            var totalHeight = 0
            val childCount = view.childCount
            var i = 0
            totalHeight += 100
            while (i < childCount) {
                val child = view.getChildAt(i)
                // measuredHeight comes from the last measure pass, so the height sum is only
                // meaningful after the layout has been measured; the width is taken from
                // view.width.
                totalHeight += child.measuredHeight
                i++
            }
            val screenshot =
                Bitmap.createBitmap(view.width, totalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshot)
            val bgDrawable = ColorDrawable()
            bgDrawable.color =
                ContextCompat.getColor(view.context, R.color.color_default_background)
            canvas.drawColor(bgDrawable.color)
            view.draw(canvas)
            return screenshot
        }

        /**
         * Returns null when there is no adapter or the adapter has no items.
         */
        fun shotRecyclerView(view: RecyclerView): Bitmap? {
            var screenshot: Bitmap? = null
            val adapter = view.adapter
            if (adapter != null) {
                val size = adapter.itemCount
                var height = 0
                val paint = Paint()
                // maxMemory / 1024 is in KiB, but LruCache counts each entry as one unless sizeOf
                // is overridden, so with 256 MiB this allows 262144 / 8 = 32768 bitmaps.
                val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt()
                val lruCache = LruCache<String, Bitmap>(cacheSize / 8)
                if (size == 0) {
                    return screenshot
                } else {
                    var i = 0
                    while (i < size) {
                        try {
                            // Each position gets a newly created holder rather than one from the
                            // RecyclerView pool, so item views are inflated and bound off-screen,
                            // one per position.
                            val holder = adapter.createViewHolder(view, adapter.getItemViewType(i))
                            adapter.onBindViewHolder(holder, i)
                            // Width is forced to the RecyclerView's width, while UNSPECIFIED
                            // height lets each item report its full natural height.
                            holder.itemView.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    view.width, View.MeasureSpec.EXACTLY
                                ),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            holder.itemView.layout(
                                0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight
                            )
                            holder.itemView.isDrawingCacheEnabled = true
                            holder.itemView.buildDrawingCache()
                            // If the drawing cache is unavailable, a bitmap of the measured size
                            // is created and the item view is drawn into it directly.
                            val drawingCache = holder.itemView.drawingCache ?: Bitmap.createBitmap(
                                holder.itemView.measuredWidth, holder.itemView.measuredHeight,
                                Bitmap.Config.ARGB_8888
                            ).also { holder.itemView.draw(Canvas(it)) }
                            lruCache.put(i.toString(), drawingCache)
                            height += holder.itemView.measuredHeight
                            i++
                        } catch (e: Exception) {
                            // Any failure while binding or measuring an item switches to capturing
                            // only the visible area of the RecyclerView, without side margins.
                            return shotSpecificView(view)!!
                        }
                    }
                }
                // The total height is the sum of the measured item heights; for example, items of
                // 120, 80 and 200 px give a 400 px bitmap.
                screenshot = Bitmap.createBitmap(
                    view.measuredWidth, height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(screenshot)
                var top = 0
                val bgDrawable = ColorDrawable()
                bgDrawable.color =
                    ContextCompat.getColor(view.context, R.color.color_default_background)
                canvas.drawColor(bgDrawable.color)
                for (j in 0 until size) {
                    // This expects a cached bitmap for every position. A position whose bitmap
                    // was evicted fails the cast.
                    val drawingCache = lruCache.get(j.toString()) as Bitmap
                    canvas.drawBitmap(drawingCache, 0f, top.toFloat(), paint)
                    top += drawingCache.height
                    // Each piece is recycled as soon as it has been copied, so a piece is used
                    // only once.
                    drawingCache.recycle()
                }
            }
            return screenshot
        }

        /**
         * The height is the sum of the children's laid-out heights, so the whole scrolled content
         * is captured, not just the viewport. No background is filled, so unpainted areas stay
         * transparent.
         */
        fun getScrollViewBitmap(scrollView: ScrollView): Bitmap {
            var height = 0
            for (i in 0 until scrollView.childCount) {
                val childView = scrollView.getChildAt(i)
                height += childView.height
            }
            val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            scrollView.draw(canvas)
            return bitmap
        }

        fun getScrollViewBitmap(scrollView: NestedScrollView): Bitmap {
            var i: Int = 0
            var h = 0
            val childCount = scrollView.childCount
            val backgrounds = ArrayList<Drawable?>()
            while (i < childCount) {
                h += scrollView.getChildAt(i).height
                // Every child's background is overwritten with white during the capture and
                // restored afterwards. RGB_565 has no alpha, so an opaque fill keeps the output
                // from showing undefined pixels.
                backgrounds.add(scrollView.getChildAt(i).background)
                scrollView.getChildAt(i).background = ColorDrawable(Color.parseColor("#ffffff"))
                i++
            }
            // RGB_565 uses half the memory of ARGB_8888 per pixel but cannot hold transparency.
            val bm = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
            val cas = Canvas(bm)
            scrollView.draw(cas)
            // Backgrounds are restored by index, which relies on the child order being the same as
            // during the capture loop above.
            for (j in 0 until childCount) {
                scrollView.getChildAt(j).background = backgrounds[j]
            }
            return bm
        }

        /**
         * flagSizeEqual becomes true when any two non-null bitmaps differ in width; once width is
         * non-zero it can only stay true. For example, widths 100, 200 give width 200 and flag
         * true, while 200, 200 leave the flag false.
         */
        fun groupToBitmaps(vararg bitmaps: Bitmap?): Bitmap {
            var width = 0
            var flagSizeEqual = false
            // 遍历获取最大宽度
            for (bitmap in bitmaps) {
                if (bitmap != null) {
                    if (width != bitmap.width) {
                        flagSizeEqual = width != 0
                        if (width < bitmap.width) {
                            width = bitmap.width
                        }
                    }
                }
            }
            // 长度
            var height = 0
            for (bitmap in bitmaps) {
                if (bitmap != null) {
                    // When the widths differ, each height is scaled to the common width with
                    // integer division; a 150x50 bitmap at width 200 counts as 50 * 200 / 150 = 66
                    // px.
                    height += if (flagSizeEqual)
                        bitmap.height * width / bitmap.width
                    else
                        bitmap.height
                }
            }

            // Null entries are skipped everywhere, so an all-null call reaches createBitmap with
            // width and height of 0.
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawRGB(255, 255, 255) //填充颜色
            var top = 0f
            var temp: Bitmap
            for (i in bitmaps.indices) {
                if (bitmaps[i] == null) continue
                if (flagSizeEqual) {
                    if (width != bitmaps[i]!!.width) {
                        val tempHeight = bitmaps[i]!!.height * width / bitmaps[i]!!.width
                        // Only narrower bitmaps are resized, always up to the widest width, and
                        // each temporary copy is recycled right after it is drawn.
                        temp = resizeBitmap(bitmaps[i]!!, width, tempHeight)!!
                        canvas.drawBitmap(temp, 0f, top, null)
                        top += tempHeight.toFloat()
                        temp.recycle()
                    } else {
                        canvas.drawBitmap(bitmaps[i]!!, 0f, top, null)
                        top += bitmaps[i]!!.height.toFloat()
                    }
                } else {
                    canvas.drawBitmap(bitmaps[i]!!, 0f, top, null)
                    top += bitmaps[i]!!.height.toFloat()
                }
                // The caller's bitmap is recycled here even when it was drawn unscaled.
                bitmaps[i]!!.recycle() //回收图片资源
            }
            return result
        }

        // 压缩图片
        fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {
            // Each axis gets its own factor; a 150x50 bitmap resized to 200x66 uses 1.333
            // horizontally and 1.32 vertically.
            val scalWidth = newWidth * 1f / bitmap.width
            val scalHeight = newHeight * 1f / bitmap.height
            //缩放比例值有可能不同，所以用postScale分别设置，如果scalHeight和scalWidth数值一样可以直接调用 m.setScale(scalWidth, scalHeight);
            val m = Matrix()
            m.postScale(scalWidth, scalHeight) //横向和纵向分别缩放

            // The last argument enables filtering, which smooths the scaled pixels; the result is
            // a new bitmap owned by the caller.
            return Bitmap.createBitmap(
                bitmap,
                0, 0,
                bitmap.width, bitmap.height,
                m, true
            ) //参数依次是源图、x起始位置、y起始位置、源图宽、源图高、变换矩阵、是否过滤
        }

        // 每张图片附带额外的纵向间距
        fun groupToBitmaps2(vararg bitmaps: Pair<Bitmap?, Int>): Bitmap {
            // Each Pair holds a bitmap and a gap in pixels drawn above it; the gap of a pair with
            // a null bitmap is ignored entirely.
            var width = 0
            var flagSizeEqual = false
            // 遍历获取最大宽度
            for (bitmap in bitmaps) {
                if (bitmap.first != null) {
                    if (width != bitmap.first!!.width) {
                        flagSizeEqual = width != 0
                        if (width < bitmap.first!!.width) {
                            width = bitmap.first!!.width
                        }
                    }
                }
            }
            // 长度
            var height = 0
            for (bitmap in bitmaps) {
                if (bitmap.first != null) {
                    height += if (flagSizeEqual) {
                        // For example, 100x50 with gap 10 and 200x80 with gap 20 give width 200
                        // and height 50 * 200 / 100 + 10 + 80 + 20 = 210.
                        bitmap.first!!.height * width / bitmap.first!!.width + bitmap.second
                    } else bitmap.first!!.height + bitmap.second
                }
            }

            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawRGB(255, 255, 255) //填充颜色
            var top = 0f
            var temp: Bitmap
            for (i in bitmaps.indices) {
                if (bitmaps[i].first != null) {
                    if (flagSizeEqual) {
                        if (width != bitmaps[i].first!!.width) {
                            // A resized bitmap is drawn below its gap, and the offset then moves
                            // past both the gap and the resized bitmap.
                            val tempHeight = bitmaps[i].first!!.height * width / bitmaps[i].first!!.width
                            temp = resizeBitmap(bitmaps[i].first!!, width, tempHeight)!!
                            canvas.drawBitmap(temp, 0f, top + bitmaps[i].second, null)
                            top += (tempHeight + bitmaps[i].second).toFloat()
                            temp.recycle()
                        } else {
                            canvas.drawBitmap(bitmaps[i].first!!, 0f, top + bitmaps[i].second, null)
                            top += (bitmaps[i].first!!.height + bitmaps[i].second).toFloat()
                        }
                    } else {
                        // With equal widths the bitmap is drawn unscaled, below its gap, and the
                        // offset moves past both.
                        canvas.drawBitmap(bitmaps[i].first!!, 0f, top + bitmaps[i].second, null)
                        top += (bitmaps[i].first!!.height + bitmaps[i].second).toFloat()
                    }
                    // As in groupToBitmaps, every non-null input bitmap is recycled after drawing,
                    // including the unscaled ones.
                    bitmaps[i].first!!.recycle() //回收图片资源
                }
            }
            return result
        }
    }
}
