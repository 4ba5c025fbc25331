/*
 * Binds achievement items into grid cells and handles taps on them. Each bind fills the title,
 * value and icon, then works out the item's index among the achievements and the grid's span count
 * so it can hide dividers on the outer edges. It plays the icon animation once when the model asks
 * for it. Taps go to the presenter and are logged to analytics.
 */
package com.dralania.dralania.ui.achievements

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.view.AchievementIconView
import com.dralania.dralania.util.DralaniaAnalytics

import org.jetbrains.anko.bundleOf

class AchievementsAdapterDelegate(
        context: Context,
        adapter: ListableCompositeAdapter,
        private val presenter: AchievementsPresenter
) : ListableAdapterDelegate<AchievementsAdapterDelegate.ViewHolder>(context, adapter) {

  override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
    val view = inflater.inflate(R.layout.item_achievement, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val presentationModel = adapter.getItem(position)
        as AchievementPresentationModel
    val achievement = presentationModel.achievement

    holder.achievementTitleTextView.text = achievement.name

    // A null or empty value shows "--", so the cell never keeps text from the item it was last
    // bound to.
    if (!TextUtils.isEmpty(achievement.value)) {
      holder.achievementValueTextView.text = achievement.value
    } else {
      holder.achievementValueTextView.text = "--"
    }

    holder.achievementIconView.setAchievementIconCode(achievement.iconId, achievement.isReached)

    // All four dividers are made visible first because holders are recycled and may still hide
    // dividers from an earlier position.
    holder.topDivider.visibility = View.VISIBLE
    holder.bottomDivider.visibility = View.VISIBLE
    holder.leftDivider.visibility = View.VISIBLE
    holder.rightDivider.visibility = View.VISIBLE

    // Items before the first achievement offset the grid position; all achievements are counted
    val spanCount: Int
    var sectionHeadersCount = 0
    var achievementsCount = 0
    var hasAchievement = false
    // Headers after the first achievement are not counted, so they don't shift listPosition. With
    // one header followed by six achievements, sectionHeadersCount is 1 and achievementsCount is
    // 6.
    adapter.listables.forEach { listable ->
      if (listable is AchievementPresentationModel) {
        achievementsCount++
        hasAchievement = true
      } else if (!hasAchievement) {
        sectionHeadersCount++
      }
    }
    // Any layout manager other than the two grid types, or no layout manager, counts as a single
    // column, so each cell then hides both its left and right dividers.
    spanCount = if (adapter.layoutManager is StaggeredGridLayoutManager) {
      val layoutManager = adapter.layoutManager as StaggeredGridLayoutManager
      layoutManager.spanCount
    } else if (adapter.layoutManager is GridLayoutManager) {
      val layoutManager = adapter.layoutManager as GridLayoutManager
      layoutManager.spanCount
    } else {
      1
    }

    // Hide the dividers on the outer edges of the grid
    val listPosition = position - sectionHeadersCount
    // Example with spanCount 3 and six achievements: listPositions 0 to 2 hide the top divider and
    // 3 to 5 (at or past 6 - 3) hide the bottom. Positions 0 and 3 hide the left divider, and 2
    // and 5 hide the right.
    if (listPosition < spanCount) {
      holder.topDivider.visibility = View.INVISIBLE
    }
    if (listPosition >= achievementsCount - spanCount) {
      holder.bottomDivider.visibility = View.INVISIBLE
    }

    if (listPosition % spanCount == 0) {
      holder.leftDivider.visibility = View.INVISIBLE
    }
    if (listPosition % spanCount == spanCount - 1) {
      holder.rightDivider.visibility = View.INVISIBLE
    }

    // The flag is cleared before the animation starts, so rebinding the same model, for instance
    // after scrolling back, doesn't replay it. A null flag counts as false.
    if (presentationModel.shouldAnimate == true) {
      presentationModel.shouldAnimate = false
      holder.achievementIconView.showAnimation()
    }
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    @BindView(R.id.achievementTitleTextView) lateinit var achievementTitleTextView: TextView
    @BindView(R.id.achievementValueTextView) lateinit var achievementValueTextView: TextView
    @BindView(R.id.achievementIconView) lateinit var achievementIconView: AchievementIconView
    @BindView(R.id.topDivider) lateinit var topDivider: View
    @BindView(R.id.bottomDivider) lateinit var bottomDivider: View
    @BindView(R.id.leftDivider) lateinit var leftDivider: View
    @BindView(R.id.rightDivider) lateinit var rightDivider: View

    init {
      ButterKnife.bind(this, view)
      view.setOnClickListener(this)
    }

    override fun onClick(view: View) {
      val position = adapterPosition
      // adapterPosition is NO_POSITION when the holder no longer maps to an item, such as during a
      // removal, so the tap is ignored instead of reading an invalid index.
      if (position == RecyclerView.NO_POSITION) return
      val achievement = (adapter.getItem(position) as AchievementPresentationModel).achievement
      presenter.onClickedAchievement(achievement)
      DralaniaAnalytics.logTouched("Reward", bundleOf("name" to achievement.name))
    }
  }

  /**
   * Matches the value AchievementsAdapter.getItemViewType returns for AchievementPresentationModel
   * items.
   */
  override fun getViewType(): Int = ListableViewType.ACHIEVEMENTS
}
