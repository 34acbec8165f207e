/*
 * Asks the model for one package's classes of a given show type and maps the response to a single
 * view call: a forced logout, an error message, or the tree built from the flat rows. buildTree
 * keeps the Level 1 and Level 2 nodes seen so far in lists so that later rows can be hung under
 * them, which makes the server's row order matter.
 */
package com.welmevia.androidapp.course.packet;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.course.packet.provider.OneProvider;
import com.welmevia.androidapp.course.packet.provider.ThreeProvider;
import com.welmevia.androidapp.course.packet.provider.TwoProvider;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the class tree of a package and turns the server's flat list into the three expandable
 * levels the adapter shows: Level 1 subjects, Level 2 groups or classes, Level 3 classes.
 */
public class CoursePackagePresenter implements CoursePackageContract.ICourseRecordingPresenter {

    private CoursePackageContract.ICourseRecordingView view;
    private CoursePackageContract.ICourseRecordingModel model;

    public CoursePackagePresenter(CoursePackageContract.ICourseRecordingView view) {
        this.view = view;
        // The model is created here, not passed in, so each presenter owns its own
        // CoursePackageModel.
        this.model = new CoursePackageModel();
    }

    @Override
    public void getClassByPackageId(int packageID, int classShowType) {
        // hideProgress is the first step on both callback paths, so the spinner ends whether the
        // request succeeds, returns an error or fails.
        view.showProgress();
        model.getClassByPackageId(packageID, classShowType, new TGOnHttpCallBack<HttpResponse<List<CourseClassInfo>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<CourseClassInfo>> response) {
                view.hideProgress();
                // The checks run in this order. The code "100" goes to exitLogin even when a
                // message is present. Otherwise any non-empty message is shown and the data is
                // ignored. Only a response with an empty message reaches the tree.
                if ("100".equals(response.getErrCode())) {
                    view.exitLogin(response.getErrMsg());
                } else if (!TextUtils.isEmpty(response.getErrMsg())) {
                    view.showInfo(response.getErrMsg());
                } else {
                    view.showClassByPackageIdData(buildTree(response.getData()));
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    /**
     * A row of Level 2 or 3 belongs to the group one level up whose ExamId equals its ParentId;
     * when there is none, to the last group of that level before it. Only the Level 1 rows are
     * returned, their children as sub-items (collapsed).
     */
    private List<MultiItemEntity> buildTree(List<CourseClassInfo> infos) {
        List<MultiItemEntity> result = new ArrayList<>();
        // A null data list gives an empty tree instead of an error.
        if (infos == null) {
            return result;
        }
        List<OneProvider> ones = new ArrayList<>();
        List<TwoProvider> twos = new ArrayList<>();
        for (CourseClassInfo info : infos) {
            switch (info.getLevel()) {
                case 1: {
                    OneProvider one = new OneProvider(info);
                    ones.add(one);
                    result.add(one);
                    break;
                }
                case 2: {
                    OneProvider parent = null;
                    // The loop does not stop at the first match, so when several earlier Level 1
                    // rows share an ExamId, the last of them becomes the parent. Only rows already
                    // seen are searched, so a parent that comes later in the list is never
                    // matched.
                    for (OneProvider one : ones) {
                        if (one.getInfo().getExamId() == info.getParentId()) {
                            parent = one;
                        }
                    }
                    // Example: rows L1 with ExamId 5, L1 with ExamId 6, then L2 with ParentId 9.
                    // No ExamId equals 9, so the Level 2 row goes under ExamId 6, the last one. If
                    // no Level 1 row comes before it, the Level 2 row is dropped.
                    if (parent == null && !ones.isEmpty()) {
                        parent = ones.get(ones.size() - 1);
                    }
                    if (parent != null) {
                        TwoProvider two = new TwoProvider(info);
                        parent.addSubItem(two);
                        twos.add(two);
                    }
                    break;
                }
                case 3: {
                    TwoProvider parent = null;
                    // The search covers every Level 2 node collected so far, across all subjects,
                    // not only the ones under the latest Level 1 row.
                    for (TwoProvider two : twos) {
                        if (two.getInfo().getExamId() == info.getParentId()) {
                            parent = two;
                        }
                    }
                    if (parent == null && !twos.isEmpty()) {
                        parent = twos.get(twos.size() - 1);
                    }
                    // A Level 3 row with no Level 2 row before it is dropped.
                    if (parent != null) {
                        parent.addSubItem(new ThreeProvider(info));
                    }
                    break;
                }
                // Rows of any other level are skipped.
                default:
                    break;
            }
        }
        return result;
    }
}
