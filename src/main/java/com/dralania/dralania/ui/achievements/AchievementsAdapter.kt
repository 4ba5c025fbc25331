/*
 * Adapter for a list that mixes section headers and achievement items. It registers a header
 * delegate and an achievement delegate, passing the presenter to the achievement delegate for
 * taps, and reports each item's view type from its class.
 */
package com.dralania.dralania.ui.achievements

import android.content.Context

import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate

class AchievementsAdapter(context: Context, listables: List<Listable>, presenter: AchievementsPresenter) : ListableCompositeAdapter(context, listables) {

  init {
    addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))
    addAdapterDelegate(AchievementsAdapterDelegate(context, this, presenter))
  }

  /**
   * Any other Listable throws, so the list given to this adapter may hold only SectionHeader and
   * AchievementPresentationModel items.
   */
  override fun getItemViewType(position: Int): Int = when (getItem(position)) {
    is SectionHeader -> ListableViewType.SECTION_HEADER
    is AchievementPresentationModel -> ListableViewType.ACHIEVEMENTS
    else -> throw RuntimeException("Item type not supported;")
  }
}
