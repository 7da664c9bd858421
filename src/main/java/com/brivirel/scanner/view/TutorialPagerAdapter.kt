/*
 * Supplies a ViewPager with its tutorial pages, each inflated from item_tutorial with its
 * description text and one action button. Every page but the last gets the next label and calls
 * onNextClick; the last gets the start label and calls onFinishClick. The inflated view itself is
 * the page key: instantiateItem adds it to the container and returns it, isViewFromObject matches
 * by equality, and destroyItem removes it.
 */
package com.brivirel.scanner.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.brivirel.scanner.app.R

class TutorialPagerAdapter(
    private val onNextClick: (View) -> Unit,
    private val onFinishClick: (View) -> Unit
) : PagerAdapter() {

    private val pages = listOf(
        Page2(R.string.tutorial_page_1),
        Page2(R.string.tutorial_page_2)
    )
    private val layoutRes: Int = R.layout.item_tutorial
    private val actionTextRes: Int = R.string.tutorial_action_start

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With two pages the last index is 1, so position 0 gets the next button and position 1
        // gets the finish button.
        return if (position == pages.lastIndex) {
            val page = pages[position]
            LayoutInflater.from(container.context).inflate(layoutRes, container, false).also {
                it.findViewById<TextView>(R.id.descriptionTextView).setText(page.descriptionResId)
                val launchButton = it.findViewById<Button>(R.id.actionButton)
                launchButton.setText(actionTextRes)
                launchButton.setOnClickListener {
                    onFinishClick.invoke(it)
                }
            }
        } else {
            val page = pages[position]
            LayoutInflater.from(container.context).inflate(R.layout.item_tutorial, container, false).also {
                it.findViewById<TextView>(R.id.descriptionTextView).setText(page.descriptionResId)
                val nextButton = it.findViewById<Button>(R.id.actionButton)
                nextButton.setText(R.string.tutorial_action_next)
                nextButton.setOnClickListener {
                    onNextClick(it)
                }
            }
        }.also {
            // Both branches inflate with attachToRoot false, so the view joins the container only
            // here.
            container.addView(it, 0)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
        // key is always the View that instantiateItem returned.
        container.removeView(key as View)
    }

    override fun isViewFromObject(view: View, key: Any): Boolean {
        return view == key
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
     */
    override fun getItemPosition(key: Any): Int {
        return POSITION_NONE
    }
}
