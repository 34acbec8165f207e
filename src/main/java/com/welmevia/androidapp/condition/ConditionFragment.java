/*
 * Shows one level of the condition tree: a horizontal breadcrumb of the labels above it and a list
 * of that level's nodes. Tapping a leaf sends a ConditionEvent through EventBusUtil and closes the
 * activity. Tapping a node with children replaces this fragment with one for the children, with
 * the node's name appended to the breadcrumb, and pushes the change on the back stack. Tapping a
 * breadcrumb label pops back to that level. Since the root is not on the back stack, breadcrumb
 * index i matches back stack depth i.
 */
package com.welmevia.androidapp.condition;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.utils.EventBusUtil;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ConditionFragment extends BaseFragment {

    @BindView(R.id.rv_top_label)
    RecyclerView rvTopLabel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private FragmentTransaction ft;

    private ConditionAdapter conditionAdapter;
    private ConditionTopAdapter conditionTopAdapter;
    private List<String> topItems;
    private List<ConditionInfo> infos;
    private int skillTag;

    /**
     * The state goes into plain fields through setters before the fragment is attached. initViews
     * reads those fields later.
     */
    public static ConditionFragment newInstance(int skillTag, List<String> topItems, List<ConditionInfo> infos) {
        ConditionFragment fragment = new ConditionFragment();
        fragment.setTopItems(topItems);
        fragment.setInfos(infos);
        fragment.setSkillTag(skillTag);
        return fragment;
    }

    public void setSkillTag(int skillTag) {
        this.skillTag = skillTag;
    }

    public void setInfos(List<ConditionInfo> infos) {
        this.infos = infos;
    }

    public void setTopItems(List<String> topItems) {
        this.topItems = topItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_condition;
    }

    /**
     * Relies on topItems, infos and skillTag having been set by newInstance before the views are
     * built.
     */
    @Override
    public void initViews() {
        conditionTopAdapter = new ConditionTopAdapter(topItems);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTopLabel.setLayoutManager(manager);
        rvTopLabel.setAdapter(conditionTopAdapter);

        conditionAdapter = new ConditionAdapter(infos);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(conditionAdapter);

        conditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }

                ConditionAdapter conditionAdapter = (ConditionAdapter) adapter;
                ConditionInfo item = conditionAdapter.getItem(position);
                // A node without children is a final choice. The event carries the mode with the
                // node's id and name, so a listener can tell the four picker modes apart.
                if (ListUtils.isEmpty(item.getChildren())) {
                    EventBusUtil.sendEvent(new ConditionEvent(skillTag, item.getId(), item.getName()));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // The skillTag is passed on so that a leaf deep in the tree still reports the
                    // original mode.
                    jumpItemChild(skillTag, item.getName(), item.getChildren());
                }
            }
        });
        conditionTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpTopFragment(position);
            }
        });
    }

    /**
     * A new list is built, so the parent's breadcrumb stays unchanged when the back stack returns
     * to it.
     */
    public void jumpItemChild(int skillTag, String name, List<ConditionInfo> infos) {
        List<String> items = new ArrayList<>();
        items.addAll(topItems);
        items.add(name);

        ft = getActivity().getSupportFragmentManager().beginTransaction();

        ConditionFragment conditionFragment = ConditionFragment.newInstance(skillTag, items, infos);
        // The replace is recorded under "condition" on the back stack, so the back button or a
        // breadcrumb tap restores this level.
        ft.replace(R.id.container, conditionFragment);
        ft.addToBackStack("condition");
        ft.commit();
    }

    /**
     * At depth 2 the breadcrumb is ["请选择", A, B]. Tapping index 0 pops 2 entries back to the root,
     * index 1 pops 1, and index 2, the current level, pops none.
     */
    public void jumpTopFragment(int index) {
        if (getActivity() == null) {
            return;
        }
        int backStackEntryCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        // Each popBackStack call queues one pop, so the count is read once before the loop.
        for (int i = 0; i < backStackEntryCount - index; i++) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
