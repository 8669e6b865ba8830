/*
 * Hosts a three-page pager with synced tabs, a toolbar whose title follows the selected tab, and a
 * font dropdown that fades out as the user swipes away from the first page. The starting page
 * comes from the navigation arguments in onCreate. After that, the current page index is kept in a
 * field that the tab listener updates. The view is wired in onViewCreated in this order: pager,
 * then dropdown, then listeners. The dropdown's index is read from and written to the
 * activity-scoped view model, and a name-chosen event from that view model navigates to the edit
 * screen with the font index attached.
 */
package com.gt.name.ui.main.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gt.name.R
import com.gt.name.data.TabKind
import databinding.FragmentContainerBinding
import event.EventObserver
import listeners.ItemSelectedListener
import listeners.TabSelectedListener
import main.MainPagerAdapter
import names.ui.main.MainViewModel
import base.BaseFragment
import app.nav.ContainerFragmentArgs
import app.nav.GotoEditFragmentAction

/**
 * ContainerFragment:
 * - Chứa Toolbar, Spinner chọn font, TabLayout + ViewPager2
 */
class ContainerFragment : BaseFragment<FragmentContainerBinding>() {

    // Lấy ViewModel dùng chung (phạm vi Activity)
    private val mainViewModel: MainViewModel by activityViewModels()

    // Tham số điều hướng + tab đang chọn
    private val args by navArgs<ContainerFragmentArgs>()
    /**
     * Starts from the navigation argument and then tracks the last tab selected; because it lives
     * on the fragment rather than on its view, a rebuilt view reopens on that tab instead of the
     * argument's.
     */
    private var currentSelectedTabIndex: Int = 0

    companion object {
        /** The toolbar's back arrow (DialogClickListener kind 2): up one screen. */
        fun onNavigationClicked(fragment: ContainerFragment, view: View?) {
            fragment.findNavController().navigateUp()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContainerBinding {
        return FragmentContainerBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here rather than in onViewCreated so the argument seeds the index only when the
        // fragment is created, not each time its view is rebuilt.
        currentSelectedTabIndex = args.selectedTab.tabIndex
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Đẩy Toolbar xuống dưới thanh hệ thống
        ViewCompat.setOnApplyWindowInsetsListener( viewBinding.root ) { _: View, windowInsets: WindowInsetsCompat ->
            val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            // A zero top inset leaves the toolbar's existing padding untouched; otherwise the top
            // padding is set, not added, so repeated inset passes do not stack.
            if (topInset != 0) {
                viewBinding.toolbarTop.setPadding(
                    viewBinding.toolbarTop.paddingLeft,
                    topInset,
                    viewBinding.toolbarTop.paddingRight,
                    viewBinding.toolbarTop.paddingBottom
                )
            }
            // Consuming the insets stops them from reaching child views, so only the toolbar is
            // shifted.
            WindowInsetsCompat.CONSUMED
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupSpinnerFonts()
        setupListeners()
    }

    private fun setupViewPager() {
        viewBinding.viewPager.apply {
            adapter = MainPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            // Positions 0, 1 and 2 get the suggestion, style and saved labels; any other position
            // gets no text.
            TabLayoutMediator(viewBinding.mainTabLayout, this) { tab, position ->
                tab.text =
                    when (position) {
                        0 -> getString(TabKind.SUGGESTION.nameRes)
                        1 -> getString(TabKind.STYLE.nameRes)
                        2 -> getString(TabKind.SAVED.nameRes)
                        else -> null
                    }
            }.attach()
        }

        // Cập nhật title Toolbar mỗi khi chọn tab
        viewBinding.mainTabLayout.addOnTabSelectedListener(
            TabSelectedListener(
                callback = { tab: TabLayout.Tab? ->
                    tab?.let {
                        currentSelectedTabIndex = it.position
                        // A position with no entry in the lookup falls back to the suggestion
                        // title.
                        val tabKind = TabKind.valueByTabIndex[it.position] ?: TabKind.SUGGESTION
                        viewBinding.toolbarTop.title = getString(tabKind.nameRes)
                    }
                }
            )
        )

        // Hiệu ứng: làm mờ và đẩy vùng chọn font lên khi vuốt khỏi trang 0
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPx: Int) {
                // Only the swipe from page 0 to page 1 animates. For example, pos 0 with posOffset
                // 0.4 gives alpha 0.6 and a top margin of minus 40% of the row's height, while any
                // page from 1 on uses offset 1, fully hiding and lifting the row.
                val offset = if (pos == 0) posOffset else 1f
                viewBinding.layoutSelectFont.alpha = (1 - offset)
                val lp = viewBinding.layoutSelectFont.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = -(viewBinding.layoutSelectFont.height * offset).toInt()
                viewBinding.layoutSelectFont.layoutParams = lp
                // Beyond 0.9 of the swipe the row is made invisible, so it stops taking touches
                // while nearly transparent.
                viewBinding.layoutSelectFont.visibility = if (offset > 0.9f) View.INVISIBLE else View.VISIBLE
            }
        })

        // Nhảy tới trang mặc định (không animate)
        viewBinding.viewPager.setCurrentItem(currentSelectedTabIndex, false)
    }

    private fun setupSpinnerFonts() {
        // The adapter starts empty and is filled by the observer below, so the selection set right
        // after it has to be reapplied once names arrive.
        val adapter = ArrayAdapter(requireContext(), R.layout.item_dropdown_font, mutableListOf<String>())
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        viewBinding.spinnerFont.adapter = adapter

        // Đồng bộ chọn font từ Spinner -> ViewModel
        viewBinding.spinnerFont.setSelection(mainViewModel.selectedFontIndex.value)
        // Each spinner pick writes its position to the activity-scoped view model, where it
        // outlives this fragment's view.
        viewBinding.spinnerFont.setOnItemSelectedListener(
            ItemSelectedListener(
                callback = { selectedFontIndex: Int ->
                    mainViewModel.selectedFontIndex.value = selectedFontIndex
                }
            )
        )

        // Nạp danh sách font
        mainViewModel.suggestionNamesLive.observe(viewLifecycleOwner) { fontNames: List<String> ->
            adapter.apply {
                clear()
                addAll(fontNames)
                notifyDataSetChanged()
                // Reapplied after the list is replaced because the adapter was empty, or held a
                // different list, when the stored index was last set.
                viewBinding.spinnerFont.setSelection(mainViewModel.selectedFontIndex.value)
            }
        }
    }

    /**
     * Lắng nghe:
     * - Bấm nút điều hướng trên Toolbar -> quay lại
     * - Người dùng chọn 1 name ở 1 trong các fragment con -> điều hướng kèm font đã chọn
     */
    private fun setupListeners() {
        viewBinding.toolbarTop.setNavigationOnClickListener {
            // Same up-navigation as onNavigationClicked.
            findNavController().navigateUp()
        }

        // Khi có sự kiện chọn tên -> điều hướng kèm fontIndex
        mainViewModel.selectedNameEventLive.observe(viewLifecycleOwner, EventObserver { (chosenName: String, fontIndex: Int) ->
            findNavController().navigate(
                GotoEditFragmentAction(
                    chosenName
                ).apply {
                    // The chosen font index travels as an extra value on the action, keyed
                    // fontIndex, alongside the chosen name.
                    values["fontIndex"] = fontIndex
                }
            )
        })
    }
}
