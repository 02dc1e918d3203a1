/*
 * Shows a list of event moments in a two-column staggered grid and opens a media viewer when one
 * is tapped. updateMoments hands the list to the adapter and splits it by type: type 0 goes to
 * image paths and image moments, and any other type goes to video beans and video moments, each
 * kept in list order. The click handler finds the tapped moment's 1-based position in its type's
 * list and passes it, with both media lists, to VideoImageListActivity. showCommentView titles the
 * comment view, then loads comments for an id. The adapter is only created in onViewCreated, so
 * updateMoments must be called after that.
 */
package app.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.activity.model.EventMomentBean
import app.base.fragment.BaseFragment
import app.event.WonderTimeAdapter
import app.util3.DrawableUtils
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.comment.widget.CommonCommentView2
import com.norlebex.greenway.home.detail.VideoImageListActivity
import app.video.VideoItem
import com.norlebex.greenway.home.model.HomeItemDecoration
import com.norlebex.greenway.home.widget.NestRecyclerView
import com.norlebex.greenway.network.model.VideoBean

class MomentListFragment : BaseFragment() {

    private lateinit var  adapters : WonderTimeAdapter<EventMomentBean>
    /**
     * Rebuilt on each updateMoments call from the video moments, in the same order as
     * videoMoments, so a position found in one list matches the other.
     */
    private var videos =  ArrayList<VideoBean>()
    /**
     * Holds the imagePath of each type-0 moment, in the same order as imageMoments.
     */
    private var  imagePaths=ArrayList<String>()

    private var videoMoments = ArrayList<EventMomentBean>()
    private var imageMoments = ArrayList<EventMomentBean>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        return LayoutInflater.from(context).inflate(R.layout.fragment_list_layout,container,false)


    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two columns stacked vertically. Items of different heights fill whichever column is
        // shorter.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL)



        (requireView().findViewById<NestRecyclerView>(R.id.fragment_recycleView)).apply {

            //set LayoutManager
            this.layoutManager = staggeredGridLayoutManager

            //initialize adapter
            adapters = WonderTimeAdapter(this)

            adapters.setOnItemClickListener(object : OnItemClickListener {
                override fun click(holder: BaseViewHolder, position: Int) {
                    // Stops quietly if the adapter has no item at this position.
                    val item = adapters.getItem(position) ?: return

                    // 1-based index within the image or video moments, 0 if not found
                    val list = if (item.type == 0) imageMoments else videoMoments

                    // Stays 0 when no moment in the list has the tapped item's id. The index == 0
                    // check keeps the first match, so duplicate ids resolve to the earliest one.
                    var  index = 0
                    list.forEachIndexed { i, it ->
                        if (index == 0 && item.id == it.id){
                            index = i + 1
                            return@forEachIndexed
                        }
                    }
                    this@MomentListFragment.context?.let {
                        if (item.type == 0)
                            // The image case adds the video count to the zero-based image
                            // position. For example, 2 videos and index 3 give 2 + 3 - 1 = 4.
                            VideoImageListActivity.start(
                                    it,
                                    (videos ?: ArrayList()) as ArrayList<VideoItem>,
                                    imagePaths ?: ArrayList(),
                                    index,
                                    "image",
                                    1,
                                    0,
                                    videos.size + index - 1
                                    )
                        else
                            VideoImageListActivity.start(
                                    it,
                                    (videos ?: ArrayList()) as ArrayList<VideoItem>,
                                    imagePaths ?: ArrayList(),
                                    index,
                                    "video",
                                    1,
                                    1,
                                    index - 1
                                    )

                    }
                }

            })

            // Spacings are given in dp and converted to whole pixels, so they look the same on
            // different screen densities.
            val spaceItemDecoration1 = HomeItemDecoration(
                    DrawableUtils.dpToPx(20f).toInt(),
                    DrawableUtils.dpToPx(10f).toInt(),
                    DrawableUtils.dpToPx(12f).toInt()


            )
            this.addItemDecoration(spaceItemDecoration1)
            this.adapter = adapters

            // Scrolling is not passed on to a parent that supports nested scrolling.
            this.setNestedScrollingEnabled(false)

        }


    }



    /**
     * A null list clears the adapter's items and all four media lists. Calling this before
     * onViewCreated throws, because the lateinit adapter is not set yet.
     */
    public fun updateMoments(list :  ArrayList<EventMomentBean>?){
       adapters.setItems(list)
       adapters.disableFooterMore()
        imagePaths.clear()
        videos.clear()
        imageMoments.clear()
        videoMoments.clear()
        // One pass both splits the moments by type and rebuilds the media lists. This keeps each
        // list in step with the matching moments list that the click handler searches.
        list?.forEach {
           if(it.type == 0){
               imagePaths.add(it.imagePath)
               imageMoments.add(it)
           }else{
               // imagePath becomes the video source and imageUrl becomes its cover.
               videos.add(VideoBean(src = it.imagePath, cover = it.imageUrl))
               videoMoments.add(it)
           }
        }



    }


    //show comment view
     fun showCommentView(id: String, name: String) {
        // requireView throws if the fragment has no view, so this must run while the view exists.
        requireView().findViewById<CommonCommentView2>(R.id.commentView).run{

            setCtitle(name)
        }
        requireView().findViewById<CommonCommentView2>(R.id.commentView).run{
            // The fragment is passed as the lifecycle owner, together with its lifecycle, so
            // loading comments is tied to this fragment.
            this.loadComment(id,"activity_comment", this@MomentListFragment, this@MomentListFragment.lifecycle, this@MomentListFragment)
        }

    }

}
