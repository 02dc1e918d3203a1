/*
 * Every GuideFragment is meant to come from newInstance, which packs four strings into the
 * arguments that onViewCreated reads back. onViewCreated sets the title, attaches the long-lived
 * ResAdapter to the list and shows the loading view. It then runs one of two MainGuideViewModel
 * requests, chosen only by whether a park id was given. Both answers go through the same show
 * step, which replaces the loading view with the list or an empty message and scrolls to the
 * selected row. Any error from the view model puts the loading view into its error state instead.
 */
package guidepage

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.guide.viewmodel.MainGuideViewModel
import com.norlebex.greenway.network.model.ParkRes
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar

/**
 * The guide of one scenic area (guide.GuideActivity): its resources of one class (car parks,
 * toilets, spots...; all of them without a class), the one named by selectedId marked and
 * scrolled to (without a scenic area, the green road's scenic areas); a row opens its place's page
 * (its routeJump link).
 */
class GuideFragment : Fragment() {

    /**
     * Bundle keys that both newInstance and onViewCreated use; each of the four values may be
     * null, and getString then returns null.
     */
    companion object {
        private const val PARK_ID = "PARK_ID"
        private const val TITLE = "GUIDE_TITLE"
        private const val CLASS_ID = "GUIDE_CLASS_ID"
        private const val SELECTED_ID = "GUIDE_SELECTED_CLASS_Item_ID"

        fun newInstance(parkId: String?, title: String?, classId: String?, selectedId: String?): GuideFragment {
            val fragment = GuideFragment()
            fragment.arguments = Bundle().apply {
                putString(PARK_ID, parkId)
                putString(TITLE, title)
                putString(CLASS_ID, classId)
                putString(SELECTED_ID, selectedId)
            }
            return fragment
        }
    }

    /**
     * Created with the fragment rather than with its view, so a recreated view attaches this same
     * adapter to its new list.
     */
    private val adapter = ResAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_guide_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment built without newInstance has no arguments; the empty bundle makes every
        // value null, so the title is blank and the scenic-area list is the one loaded.
        val args = arguments ?: Bundle()
        view.findViewById<TitleBar>(R.id.guide_page_title).setCenterTxt(args.getString(TITLE) ?: "")
        val list = view.findViewById<RecyclerView>(R.id.guide_page_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Set before any data arrives, because show reads it to pick the row to scroll to and
        // every bind reads it to bold that row.
        adapter.selectedId = args.getString(SELECTED_ID)
        val loading = view.findViewById<LoadingView>(R.id.guide_page_loading)
        val parkId = args.getString(PARK_ID)
        loading.showLoading()
        // Scoped to the fragment, so a recreated view gets the same view model, while the
        // observers below are tied to the view's lifecycle.
        val viewModel = ViewModelProvider(this).get(MainGuideViewModel::class.java)
        viewModel.owner = viewLifecycleOwner
        viewModel.getError().observe(viewLifecycleOwner, androidx.lifecycle.Observer { loading.showError() })
        val show = { items: List<ParkRes> ->
            if (items.isEmpty()) {
                loading.showEmpty(getString(R.string.no_data))
            } else {
                loading.visibility = View.GONE
                adapter.items = items
                adapter.notifyDataSetChanged()
                // The null check stops a row without an id from matching when no selected id was
                // passed. Example: ids "3", null and "8" with selected "8" give index 2, and the
                // list scrolls there; with selected null nothing matches and the list stays at the
                // top.
                val selected = items.indexOfFirst { it.id != null && it.id == adapter.selectedId }
                if (selected >= 0) {
                    list.scrollToPosition(selected)
                }
            }
        }
        if (parkId.isNullOrEmpty()) {
            // the green road's guide: its scenic areas
            viewModel.getMapList { response ->
                show(response?.list?.map { park -> ParkRes().apply {
                    id = park.id; name = park.name; routeJump = ParkRes.RouteJump("greenway://scenic_card?id=" + park.id)
                } } ?: emptyList())
            }
        } else {
            // A null class id is passed on unchanged, and a null response or list shows the empty
            // message.
            viewModel.getResList(parkId, args.getString(CLASS_ID)) { response -> show(response?.list ?: emptyList()) }
        }
    }

    private class ResAdapter : RecyclerView.Adapter<ResAdapter.Holder>() {
        var items: List<ParkRes> = emptyList()
        var selectedId: String? = null

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.guide_page_item_name)
            val address: TextView = view.findViewById(R.id.guide_page_item_address)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_guide_page_res, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val res = items[position]
            // A row shows the name, then the title, then an empty string; the second line shows
            // the address, then the brief.
            holder.name.text = res.name ?: res.title ?: ""
            holder.name.typeface = if (res.id != null && res.id == selectedId) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            holder.address.text = res.address ?: res.brief ?: ""
            // a row opens its place's page (a car park's, a toilet's, a spot's or a route's)
            holder.itemView.setOnClickListener { v ->
                res.routeJump?.appUrl?.let { UrlSchemeDispatcher.dispatchUrlScheme(v.context, it) }
            }
        }
    }
}
