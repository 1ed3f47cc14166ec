/*
 * Supplies the pages of a tab pager from a list of categories: each position maps to a
 * HomeFragment built from that category, with the category name as its title and the list size as
 * the page count. A separate tabs property builds tab labels from the category JSON stored in
 * preferences, with a fixed first entry placed ahead of the stored names.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle

import com.google.gson.GsonBuilder
import com.garrimex.wallpaper.liveWallpaper.data.model.category.CategoryModel
import com.garrimex.wallpaper.liveWallpaper.data.model.category.CategoryData
import com.garrimex.wallpaper.liveWallpaper.ui.fragments.home.HomeFragment
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

class SectionsPagerAdapter(lifecycle: Lifecycle, fm: FragmentManager,val list:List<CategoryData>) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return HomeFragment.newInstance(list[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return list[position].name
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Labels come from preferences, not from list, so they can differ from the pages. If nothing
     * is stored, Gson returns null for the null string and only the first label is returned.
     */
    val tabs: Array<String>
        get() {
        val tabList = mutableListOf<String>()
        tabList.add(0, "Explore")
        val categoryPref = SessionManager.preferences.getString("save.wallpaper.category", null)
        val json = GsonBuilder().create()
        val categoryModel = json.fromJson(categoryPref, CategoryModel::class.java)
        categoryModel?.let { category ->
            category.data.forEach {
                tabList.add(it.name)
            }
        }
        return tabList.toTypedArray()
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so its
     * fragments are rebuilt.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    companion object {
        const val ARG_CATEGORY_ID = "category_id"
        const val ARG_SECTION_NUMBER = "section_number"
    }
}
