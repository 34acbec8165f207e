/*
 * Sits between an exam-question screen and its network model for loading, resuming, submitting,
 * collecting and deleting papers. Each public method passes its arguments to the model with an
 * anonymous callback, then routes the reply on its message code to one view method. Code "001"
 * means success, "100" means the session was rejected and the user must log out, "002" means no
 * data, and any other code shows the server message. Every successful question load first goes
 * through buildData, so the view always receives a flat list of numbered questions.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.contract.TGTiKuKaoShiContract;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGTiKuKaoShiModel;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view and one model instance for its whole life. Callbacks reach the view through the
 * field, so the view must stay valid until the replies arrive.
 */
public class TGTiKuKaoShiPresenter implements TGTiKuKaoShiContract.ITiKuKaoShiPresenter {
    /*
     *  题库考试
     * */


    private TGTiKuKaoShiContract.ITiKuKaoShiView tiKuKaoShiView;
    /**
     * Created in the constructor and shared by every request this presenter makes.
     */
    private TGTiKuKaoShiModel tiKuKaoShiModel;
    private static final String TAG = "TGTiKuKaoShiPresenter";

    public TGTiKuKaoShiPresenter(TGTiKuKaoShiContract.ITiKuKaoShiView tiKuKaoShiView) {
        this.tiKuKaoShiView = tiKuKaoShiView;
        tiKuKaoShiModel = new TGTiKuKaoShiModel();
    }

    @Override
    public void getTiKuKaoShiData(int paperId) {
        // The success callback below never hides the progress indicator. On "001", "100", "002"
        // and other codes, it stays visible unless the view's own methods dismiss it. Only a
        // transport failure hides it here.
        tiKuKaoShiView.showProgress();
        tiKuKaoShiModel.getTiKuKaoShiData(paperId, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                // Code "001" rebuilds the question list in place before it is shown, so showList
                // sees the flattened form. The other codes leave the bean untouched.
                if (bean.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG,"获取题数据成功"+bean.toString());
                    buildData(bean);
                    tiKuKaoShiView.showList(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    DebugUtil.d(TAG,"获取题数据被踢"+bean.toString());
                    tiKuKaoShiView.exitLogin(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    DebugUtil.d(TAG,"获取题数据为空"+bean.toString());
                    tiKuKaoShiView.showBlankView();
                } else {
                    DebugUtil.d(TAG,"获取题数据失败"+bean.toString());
                    tiKuKaoShiView.showErrorMessage(bean.getMsgContent());
                }
            }


            // Transport-level failures carry only a text message and no bean. The message goes to
            // the view unchanged.
            @Override
            public void onFaild(String message) {
                DebugUtil.d(TAG,"获取题数据失败"+message);
                tiKuKaoShiView.hideProgress();
                tiKuKaoShiView.showErrorMessage(message);
            }
        });
    }


    /**
     * Turns the first container's question list into one entry per answerable item. A parent with
     * no children is kept as it is. A parent with N children is replaced by N clones of itself,
     * each holding exactly one child. Example: parents A (no children) and B (children b1, b2)
     * become A numbered 0, then B-copy numbered 1 carrying b1's id and answer, then B-copy
     * numbered 2 carrying b2's id and answer. Only index 0 of the container list is processed.
     */
    private void buildData(TiKuKaoShiBean bean) {
        if (bean == null) {
            return;
        } else {

            List<TiKuKaoShiBean.ListContainerBean> listContainerBeans = bean.getListContainer();


            // A null or empty container list, or an empty first subject list, leaves the bean as
            // received.
            if (!ListUtils.isEmpty(listContainerBeans) && listContainerBeans.get(0).getLstTExamSubjects().size() != 0) {
                TiKuKaoShiBean.ListContainerBean listContainerBean = listContainerBeans.get(0);
                List<LstTExamSubjectInfo> lstTExamSubjectList = new ArrayList<>();
                // Running question number across all parents and children, starting at 0. It is
                // incremented only when an entry is actually added, so the numbers stay
                // contiguous.
                int i = 0;
                for (LstTExamSubjectInfo parent : listContainerBean.getLstTExamSubjects()) {

                    // A question with no sub-questions keeps its own id, type and answer, and only
                    // gets its number assigned.
                    if (ListUtils.isEmpty(parent.getLstTExamSubjects())) {
                        parent.setNO(i);
                        lstTExamSubjectList.add(parent);
                        i++;
                        continue;

                    }
                    // Each child yields its own top-level entry, so a group of sub-questions is
                    // answered and numbered like separate questions.
                    for (int j = 0; j < parent.getLstTExamSubjects().size(); j++) {
                        LstTExamSubjectInfo child = parent.getLstTExamSubjects().get(j);
                        try {
                            // The clone keeps the parent's remaining fields, such as shared text,
                            // while id, answer and child list are replaced below. Its type stays
                            // the parent's, not the child's.
                            LstTExamSubjectInfo entry = parent.clone();
                            entry.setNO(i); //题号
                            entry.setSbjId(child.getSbjId()); //子题id
                            entry.setSbjType(parent.getSbjType()); //父题类型
                            entry.setRightAnswer(child.getRightAnswer());//子题答案
                            List<LstTExamSubjectInfo> subList = new ArrayList<>();
                            subList.add(child);
                            entry.setLstTExamSubjects(subList);
                            lstTExamSubjectList.add(entry);
                            i++;
                        } catch (CloneNotSupportedException e) {
                            // If cloning fails, that child is skipped and i is not advanced, so
                            // the next entry takes the same number.
                            e.printStackTrace();
                        }

                    }


                }
                // Stores the flattened list back on the container and the container back at index
                // 0, so the bean passed to showList carries the rebuilt list.
                listContainerBean.setLstTExamSubjects(lstTExamSubjectList);
                listContainerBeans.set(0,listContainerBean);
                bean.setListContainer(listContainerBeans);
            }


        }
    }



    /**
     * Submits the user's answers together with the time used and the save status. A "001" reply is
     * shown as the record info. The progress indicator is hidden on every reply before the code is
     * checked.
     */
    @Override
    public void AddExamPaperReport(int examId, String reportId, int paperId, String userTableId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers) {
        tiKuKaoShiView.showProgress();
        tiKuKaoShiModel.AddExamPaperReport(examId, reportId, paperId, userTableId, totalUseTime, saveStatus, answers, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult tiKuResult) {
                tiKuKaoShiView.hideProgress();
                // Unlike the loading methods, there is no "002" branch here. Any code other than
                // "001" or "100" shows the server message.
                if (tiKuResult.getMsgCode().equals("001")) {
                    tiKuKaoShiView.showRecordInfo(tiKuResult);
                } else if (tiKuResult.getMsgCode().equals("100")) {
                    tiKuKaoShiView.exitLogin(tiKuResult.getMsgContent());
                } else {
                    tiKuKaoShiView.showErrorMessage(tiKuResult.getMsgContent());
                }
            }


            @Override
            public void onFaild(String message) {
                tiKuKaoShiView.hideProgress();
                tiKuKaoShiView.showErrorMessage(message);
            }
        });
    }

    /**
     * Loads a paper the user started earlier. The code routing and the flattening are the same as
     * in getTiKuKaoShiData, and so is the progress handling on success.
     */
    @Override
    public void getContinueData(int paperId) {
        tiKuKaoShiView.showProgress();
        tiKuKaoShiModel.getContinueData(paperId, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                if (bean.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG,"获取继续题数据成功"+bean.toString());
                    buildData(bean);
                    tiKuKaoShiView.showList(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    DebugUtil.d(TAG,"获取继续题数据被踢"+bean.toString());
                    tiKuKaoShiView.exitLogin(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    DebugUtil.d(TAG,"获取继续题数据为空"+bean.toString());
                    tiKuKaoShiView.showBlankView();
                } else {
                    DebugUtil.d(TAG,"获取继续题数据失败"+bean.toString());
                    tiKuKaoShiView.showErrorMessage(bean.getMsgContent());
                }

            }

            @Override
            public void onFaild(String message) {
                DebugUtil.d(TAG,"获取继续题数据失败"+message);
                tiKuKaoShiView.hideProgress();
                tiKuKaoShiView.showErrorMessage(message);
            }
        });

    }

    //获取专项考试三级数据
    @Override
    public void getSpecialData(int examId,int specialId,int specialLevel) {
        // Loads special-practice questions for a given exam, special id and level. Unlike the
        // plain loaders, it hides the progress indicator before checking the code.
        tiKuKaoShiView.showProgress();
        tiKuKaoShiModel.getSpecialData(examId,specialId,specialLevel, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                tiKuKaoShiView.hideProgress();
                if (bean.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG,"获取专项三级数据成功"+bean.toString());
                    buildData(bean);
                    tiKuKaoShiView.showList(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    DebugUtil.d(TAG,"获取专项三级数据被踢"+bean.toString());
                    tiKuKaoShiView.exitLogin(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    // The empty-data log records only the server message, not the whole bean.
                    DebugUtil.d(TAG,"获取专项三级数据为空"+bean.getMsgContent());
                    tiKuKaoShiView.showBlankView();
                } else {
                    DebugUtil.d(TAG,"获取专项三级数据失败"+bean.toString());
                    tiKuKaoShiView.showErrorMessage(bean.getMsgContent());
                }

            }

            @Override
            public void onFaild(String message) {
                DebugUtil.d(TAG,"获取专项三级数据失败"+message);
                tiKuKaoShiView.hideProgress();
                tiKuKaoShiView.showErrorMessage(message);
            }
        });
    }

//    继续专项考试三级
    @Override
    public void getContinueSpecialData(int specialId,int specialLevel) {
        // Resumes a special-practice paper. The question list goes through the same flattening as
        // the other loaders.
        tiKuKaoShiView.showProgress();
        tiKuKaoShiModel.getContinueSpecialData(specialId,specialLevel, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                tiKuKaoShiView.hideProgress();
                // Here "002" counts as success too: the bean is flattened and shown, possibly with
                // no questions, instead of showing the blank view. As a result, the later "002"
                // branch cannot be reached by this reply.
                if (bean.getMsgCode().equals("001")||bean.getMsgCode().equals("002")) {
                    DebugUtil.d(TAG,"获取继续专项三级数据成功"+bean.toString());
                    buildData(bean);
                    tiKuKaoShiView.showList(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    DebugUtil.d(TAG,"获取继续专项三级数据被踢"+bean.toString());
                    tiKuKaoShiView.exitLogin(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    DebugUtil.d(TAG,"获取继续专项三级数据为空"+bean.toString());
                    tiKuKaoShiView.showBlankView();
                } else {
                    DebugUtil.d(TAG,"获取继续专项三级数据失败"+bean.toString());
                    tiKuKaoShiView.showErrorMessage(bean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                tiKuKaoShiView.hideProgress();
                DebugUtil.d(TAG,"获取继续专项三级数据失败"+message);
                tiKuKaoShiView.showErrorMessage(message);
            }
        });

    }

//    专项考试三级提交考后结果
    @Override
    public void AddSpecialExamPaperReport(int examId, String reportId,int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers,int specialLevel,int specialId) {
        // Submits special-practice answers. The arguments include level and special id, and the
        // reply handling matches AddExamPaperReport.
        tiKuKaoShiView.showProgress();
        tiKuKaoShiModel.AddSpecialExamPaperReport(examId, reportId,paperId,totalUseTime,saveStatus,answers,specialLevel,specialId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult tiKuResult) {
                tiKuKaoShiView.hideProgress();
                if (tiKuResult.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG,"提交专项三级答题结果成功"+tiKuResult.toString());
                    tiKuKaoShiView.showRecordInfo(tiKuResult);
                } else if (tiKuResult.getMsgCode().equals("100")) {
                    DebugUtil.d(TAG,"提交专项三级答题结果被踢"+tiKuResult.toString());
                    tiKuKaoShiView.exitLogin(tiKuResult.getMsgContent());
                } else {
                    DebugUtil.d(TAG,"提交专项三级答题结果失败"+tiKuResult.toString());
                    tiKuKaoShiView.showErrorMessage(tiKuResult.getMsgContent());
                }
            }


            @Override
            public void onFaild(String message) {
                tiKuKaoShiView.hideProgress();
                DebugUtil.d(TAG,"提交专项三级答题结果失败"+message);
                tiKuKaoShiView.showErrorMessage(message);
            }
        });

    }

//    删除专项试卷
    @Override
    public void delSpecialPaper(int paperId) {

        // Shows no progress indicator. Only a "001" reply has a visible effect, which is closing
        // the page. Other codes and transport failures make no view call.
        tiKuKaoShiModel.delSpecialPaper(paperId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult tiKuResult) {
                if (tiKuResult.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG,tiKuResult.getMsgContent());
                    tiKuKaoShiView.closePage();
                }
            }

            @Override
            public void onFaild(String message) {

            }
        });

    }

    @Override
    public void addCollect(int paperId, String sbjId) {
        // Collects one question of a paper by its question id. Only "001" triggers showAddCollect.
        // Every other reply just hides the progress indicator.
        tiKuKaoShiView.showProgress();
        tiKuKaoShiModel.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult tiKuResult) {
                tiKuKaoShiView.hideProgress();
                if (tiKuResult.getMsgCode().equals("001")) {
                    tiKuKaoShiView.showAddCollect();
                }
            }

            @Override
            public void onFaild(String message) {
                tiKuKaoShiView.hideProgress();
            }
        });

    }

    @Override
    public void getBrushProblem(int subjectId, int examId) {
        // Loads an automatically chosen set of practice questions for a subject and exam. It uses
        // the same code routing, flattening and progress handling as getTiKuKaoShiData.
        tiKuKaoShiView.showProgress();
        tiKuKaoShiModel.getBrushProblem(subjectId, examId, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean tiKuKaoShibBean) {
                // As in the other loaders, the list is flattened before showList, so sub-questions
                // arrive as separately numbered entries.
                if (tiKuKaoShibBean.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG,"获取智能刷题数据成功"+tiKuKaoShibBean.toString());
                    buildData(tiKuKaoShibBean);
                    tiKuKaoShiView.showList(tiKuKaoShibBean);
                } else if (tiKuKaoShibBean.getMsgCode().equals("100")) {
                    DebugUtil.d(TAG,"获取智能刷题数据被踢"+tiKuKaoShibBean.toString());
                    tiKuKaoShiView.exitLogin(tiKuKaoShibBean.getMsgContent());
                } else if (tiKuKaoShibBean.getMsgCode().equals("002")) {
                    DebugUtil.d(TAG,"获取智能刷题数据为空"+tiKuKaoShibBean.toString());
                    tiKuKaoShiView.showBlankView();
                } else {
                    DebugUtil.d(TAG,"获取智能刷题数据失败"+tiKuKaoShibBean.toString());
                    tiKuKaoShiView.showErrorMessage(tiKuKaoShibBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                DebugUtil.d(TAG,"获取智能刷题数据失败"+message);
                tiKuKaoShiView.hideProgress();
                tiKuKaoShiView.showErrorMessage(message);
            }
        });

    }
}
