/*
 * Presenter that loads wrong-answer or full explanations for a mock exam report and adds a
 * question to the favorites, reporting outcomes to the view. Both explanation loaders share one
 * path: show progress, call the model, then hide progress. On message code "001" they flatten the
 * question list with buildData before handing it to the view. Code "100" goes to the exit-login
 * handler, and any other code is only logged. In buildData each question that has sub-questions
 * becomes one copy per sub-question, and every entry is numbered in order from 0.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.TGMockExplainContract;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.MockExplainModel;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TGMockExplainPresenter implements TGMockExplainContract.IMockExplainPresenter {

    public static final String TAG = TGMockExamsPresenter.class.getSimpleName();
    private TGMockExplainContract.IMockExplainView mMockExplainView;
    private MockExplainModel model;

    public TGMockExplainPresenter(TGMockExplainContract.IMockExplainView mockExplainView) {
        mMockExplainView = mockExplainView;
        model = new MockExplainModel();
    }

    @Override
    public void getMockExplainData(String reportId) {
        mMockExplainView.showProgress();
        model.getMockExplainData(reportId, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean explainBean) {
                mMockExplainView.hideProgress();
                if (explainBean.getMsgCode().equals("001")) {
                    List<TiKuJiXiBean.ListContainerBean> listContainerBeans = explainBean.getListContainer();
                    // The view always receives the flattened list, never the server's list
                    // directly; an empty container yields an empty list.
                    List<TiKuJiXiBean.ListContainerBean> beanList = buildData(listContainerBeans);
                    mMockExplainView.showMockExplainData(beanList);
                    DebugUtil.d(TAG, "获取模考错题解析成功了" + explainBean.getMsgContent());
                } else if (explainBean.getMsgCode().equals("100")) {
                    mMockExplainView.exitLogin(explainBean.getMsgContent());
                    DebugUtil.d(TAG, "获取模考错题解析被踢了" + explainBean.getMsgContent());
                } else {
                    DebugUtil.d(TAG, "获取模考错题解析错误" + explainBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                mMockExplainView.hideProgress();
                DebugUtil.d(TAG, "获取模考错题解析错误" + message);
            }
        });
    }

    @Override
    public void getMockAllExplainData(String reportId) {
        mMockExplainView.showProgress();
        // Same handling as getMockExplainData; only the model request differs.
        model.getMockAllExplainData(reportId, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean explainBean) {
                mMockExplainView.hideProgress();
                if (explainBean.getMsgCode().equals("001")) {
                    List<TiKuJiXiBean.ListContainerBean> listContainerBeans = explainBean.getListContainer();
                    List<TiKuJiXiBean.ListContainerBean> beanArrayList = buildData(listContainerBeans);
                    mMockExplainView.showMockExplainData(beanArrayList);

                    DebugUtil.d(TAG, "获取模考错题解析成功了" + explainBean.getMsgContent());
                } else if (explainBean.getMsgCode().equals("100")) {
                    mMockExplainView.exitLogin(explainBean.getMsgContent());
                    DebugUtil.d(TAG, "获取模考错题解析被踢了" + explainBean.getMsgContent());
                } else {
                    DebugUtil.d(TAG, "获取模考错题解析错误" + explainBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                mMockExplainView.hideProgress();
                DebugUtil.d(TAG, "获取模考错题解析错误" + message);
            }
        });
    }

    @Override
    public void addCollect(String paperId, String sbjId) {
        mMockExplainView.showProgress();
        model.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                mMockExplainView.hideProgress();
                // A reply other than "001", or a failure, is only logged, so the view hears about
                // the collect action only on success.
                if (result.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG, "添加收藏失败成功了");
                    mMockExplainView.showAddCollect();
                } else {
                    DebugUtil.d(TAG, "添加收藏失败" + result.getMsgContent());
                }
            }
            @Override
            public void onFaild(String message) {
                mMockExplainView.hideProgress();
                DebugUtil.d(TAG, "添加收藏失败" + message);
            }
        });
    }

    /**
     * 把含子题的试题展开成一维列表，并重新编号
     */
    private  List<TiKuJiXiBean.ListContainerBean> buildData(List<TiKuJiXiBean.ListContainerBean> beans){
        // When ListUtils.isEmpty reports the input empty, a new empty list is returned instead of
        // the input.
        if(ListUtils.isEmpty(beans)){
            return new ArrayList<>();
        }
        List<TiKuJiXiBean.ListContainerBean> arrayList = new ArrayList<TiKuJiXiBean.ListContainerBean>();
        // One running number across all produced entries, so plain questions and sub-question
        // copies form a single sequence.
        int i = 0;
        for (TiKuJiXiBean.ListContainerBean listContainerBean : beans) {
            // A question without sub-questions is kept as the same object and renumbered in place,
            // which overwrites its existing NO value.
            if(ListUtils.isEmpty(listContainerBean.getLstTExamSubjects())){
                listContainerBean.setNO(i);
                arrayList.add(listContainerBean);
                i++;
            } else {
                // Example: questions A (no subs), B (3 subs) and C (no subs) give A=0, three
                // copies of B numbered 1, 2 and 3, and C=4.
                for (int j = 0; j < listContainerBean.getLstTExamSubjects().size(); j++) {
                    try {
                        LstTExamSubjectInfo item= listContainerBean.getLstTExamSubjects().get(j);
                        TiKuJiXiBean.ListContainerBean tiKuBean;
                        // Each sub-question gets its own clone of the parent, so the setters below
                        // change only that copy's fields and not the parent or the other copies.
                        tiKuBean=listContainerBean.clone();
                        tiKuBean.setNO(i);
                        tiKuBean.setSbjType(listContainerBean.getSbjType());
                        // Right answer, reply and judge result come from the sub-question, so each
                        // entry shows the outcome of its own part.
                        tiKuBean.setRightAnswer(item.getRightAnswer());
                        tiKuBean.setReplyAnswer(item.getReplyAnswer());
                        tiKuBean.setJudgeResult(item.getJudgeResult());

                        // The copy's sub-question list is replaced by a one-item list, so each
                        // entry holds only its own sub-question and the parent's list is not
                        // modified.
                        List<LstTExamSubjectInfo> infoList = new ArrayList<LstTExamSubjectInfo>();
                        infoList.add(item);
                        tiKuBean.setLstTExamSubjects(infoList);

                        arrayList.add(tiKuBean);
                        i++;
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                }
            }

        }
        return arrayList;
    }
}
