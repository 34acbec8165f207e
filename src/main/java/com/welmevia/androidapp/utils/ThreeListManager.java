/*
 * Turns two server trees of up to three levels into list rows. changeData builds practice rows and
 * flattens expanded branches into the returned list; changeTestReportDate builds report rows that
 * all stay collapsed. Expanded state is a set of SpecialIDs in the single instance, changed by
 * add, delete and deleteAll under the instance lock and read by changeData while building. Every
 * row keeps its full children in subClass, whether or not they are shown.
 */
package com.welmevia.androidapp.utils;

import com.welmevia.androidapp.been.ItemData;
import com.welmevia.androidapp.been.ReportItemData;
import com.welmevia.androidapp.been.TestReportBean;
import com.welmevia.androidapp.been.ThreeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 三级专项树的数据转换，并在内存中记住哪些专项（按 SpecialID）被展开，
 * 以便重新加载后恢复展开状态。记录只在进程内有效，MainActivity 启动和销毁时清空。
 */
public class ThreeListManager {
    private static volatile ThreeListManager singleton;

    /** 已展开的专项 ID */
    private final Set<Integer> expandedIds = new HashSet<>();

    private ThreeListManager() {
    }

    public static ThreeListManager getSingleton() {
        if (singleton == null) {
            synchronized (ThreeListManager.class) {
                if (singleton == null) {
                    singleton = new ThreeListManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 记录专项的展开状态；expanded 为 false 时等同于 delete。
     */
    public synchronized void add(int specialId, boolean expanded) {
        // A SpecialID is stored without its level, so two nodes with the same id at different
        // levels share one expanded flag.
        if (expanded) {
            expandedIds.add(specialId);
        } else {
            expandedIds.remove(specialId);
        }
    }

    public synchronized void delete(int specialId) {
        expandedIds.remove(specialId);
    }

    public synchronized void deleteAll() {
        expandedIds.clear();
    }

    private synchronized boolean isExpanded(int specialId) {
        return expandedIds.contains(specialId);
    }

    /**
     * 专项树转成列表数据：返回一级条目，记录为展开且有下级的条目，其下级紧跟在它后面（可到三级）。
     * 每个条目的 subClass 保存全部下级，DoneNum 转为 doneCount。info 为 null 时返回空列表。
     */
    public List<ItemData> changeData(List<ThreeBean.InfoBean> info) {
        List<ItemData> result = new ArrayList<>();
        if (info == null) {
            return result;
        }
        for (ThreeBean.InfoBean one : info) {
            if (one == null) {
                continue;
            }
            // All children are built first, so each row's subClass is complete even when the row
            // is collapsed.
            List<ItemData> twoItems = new ArrayList<>();
            if (one.getSubClass() != null) {
                for (ThreeBean.InfoBean.SubClassBeanX two : one.getSubClass()) {
                    if (two == null) {
                        continue;
                    }
                    List<ItemData> threeItems = new ArrayList<>();
                    if (two.getSubClass() != null) {
                        for (ThreeBean.InfoBean.SubClassBeanX.SubClassBean three : two.getSubClass()) {
                            if (three == null) {
                                continue;
                            }
                            // Third-level rows get a fresh empty child list rather than null, so
                            // readers of subClass need no null check at that level.
                            threeItems.add(newItem(levelOr(three.getLevel(), 3), three.getSpecialID(), three.getSpecialName(),
                                    three.getOperateStatus(), three.getDoneNum(), three.getTotalNum(), new ArrayList<ItemData>()));
                        }
                    }
                    twoItems.add(newItem(levelOr(two.getLevel(), 2), two.getSpecialID(), two.getSpecialName(),
                            two.getOperateStatus(), two.getDoneNum(), two.getTotalNum(), threeItems));
                }
            }
            ItemData oneItem = newItem(levelOr(one.getLevel(), 1), one.getSpecialID(), one.getSpecialName(),
                    one.getOperateStatus(), one.getDoneNum(), one.getTotalNum(), twoItems);
            result.add(oneItem);
            // A top-level row is expanded only when it has children and its id is recorded. Its
            // second-level rows then follow it, and each of those with children and a recorded id
            // is followed by its own rows. For example, with A expanded holding B1 (expanded,
            // children C1, C2) and B2, the result is A, B1, C1, C2, B2. If A is collapsed the
            // result is just A, even though B1's id is recorded.
            if (!twoItems.isEmpty() && isExpanded(oneItem.getSpecialID())) {
                // setExpand(true) overrides the false set in newItem, so each row's flag matches
                // whether its children were added to the list.
                oneItem.setExpand(true);
                for (ItemData twoItem : twoItems) {
                    result.add(twoItem);
                    List<ItemData> threeItems = twoItem.getSubClass();
                    if (threeItems != null && !threeItems.isEmpty() && isExpanded(twoItem.getSpecialID())) {
                        twoItem.setExpand(true);
                        result.addAll(threeItems);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 报告里的专项树转成列表数据：返回一级条目（都不展开），subClass 保存下级（可到三级）。
     */
    public List<ReportItemData> changeTestReportDate(List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> groups) {
        List<ReportItemData> result = new ArrayList<>();
        if (groups == null) {
            return result;
        }
        for (TestReportBean.InfoBean.LstTSpecialExamGroupBean one : groups) {
            if (one == null) {
                continue;
            }
            List<ReportItemData> twoItems = new ArrayList<>();
            if (one.getSubClass() != null) {
                for (TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX two : one.getSubClass()) {
                    if (two == null) {
                        continue;
                    }
                    List<ReportItemData> threeItems = new ArrayList<>();
                    if (two.getSubClass() != null) {
                        for (TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX.SubClassBean three : two.getSubClass()) {
                            if (three == null) {
                                continue;
                            }
                            threeItems.add(newReportItem(levelOr(three.getLevel(), 3), three.getSpecialName(), three.getTotalNum(),
                                    three.getRightNum(), three.getRightPer(), three.getUseTime(), new ArrayList<ReportItemData>()));
                        }
                    }
                    twoItems.add(newReportItem(levelOr(two.getLevel(), 2), two.getSpecialName(), two.getTotalNum(),
                            two.getRightNum(), two.getRightPer(), two.getUseTime(), threeItems));
                }
            }
            // Unlike changeData, the expanded set is not consulted and SpecialID is not copied, so
            // only top-level rows are returned.
            result.add(newReportItem(levelOr(one.getLevel(), 1), one.getSpecialName(), one.getTotalNum(),
                    one.getRightNum(), one.getRightPer(), one.getUseTime(), twoItems));
        }
        return result;
    }

    /**
     * 服务端未给层级（0）时按所在深度算。
     */
    private static int levelOr(int level, int depth) {
        // For example, a second-level node with level 0 gets 2, while one with level 5 keeps 5;
        // negative values also fall back to the depth.
        return level > 0 ? level : depth;
    }

    private static ItemData newItem(int level, int specialId, String name, int operateStatus,
                                    int doneCount, int totalNum, List<ItemData> subClass) {
        ItemData item = new ItemData();
        item.setLevel(level);
        item.setSpecialID(specialId);
        item.setSpecialName(name);
        item.setOperateStatus(operateStatus);
        item.setDoneCount(doneCount);
        item.setTotalNum(totalNum);
        item.setSubClass(subClass);
        item.setExpand(false);
        return item;
    }

    private static ReportItemData newReportItem(int level, String name, int totalNum, int rightNum,
                                                int rightPer, int useTime, List<ReportItemData> subClass) {
        ReportItemData item = new ReportItemData();
        item.setLevel(level);
        item.setSpecialName(name);
        item.setTotalNum(totalNum);
        item.setRightNum(rightNum);
        item.setRightPer(rightPer);
        item.setUseTime(useTime);
        item.setSubClass(subClass);
        item.setExpand(false);
        return item;
    }
}
