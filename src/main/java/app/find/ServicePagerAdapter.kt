package app.find

import android.view.View
import app.card.CardHeadPagerAdapter

/** The pages of the find tab's service icons: one ready-made view (a grid of icons) per page. */
class ServicePagerAdapter(pages: List<View>) : CardHeadPagerAdapter() {

    init {
        setItems(pages)
    }
}
