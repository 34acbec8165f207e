/*
 * Declares the app's HTTP endpoints as a Retrofit service. TGRequest.getTgApi builds one
 * implementation of this interface, resolves each relative path against TGConsts.BASE_URL and
 * decodes each JSON response with Gson into the declared bean. Every method returns an RxJava
 * Observable, and the request runs when that Observable is subscribed. HttpParamInterceptor adds
 * app and version headers to every call, plus user headers when they are present. Several paths
 * (api/ReApplyRead, api/mockexam, api/Question, api/SpecialGroupLevel, api/CityDate and others)
 * back more than one method; the variants differ only in query parameters, HTTP verb or the bean
 * the response is read into.
 */
package com.welmevia.androidapp.http;

import com.welmevia.androidapp.been.ActivitiesResult;
import com.welmevia.androidapp.been.AddAddressRequest;
import com.welmevia.androidapp.been.AddressBean;
import com.welmevia.androidapp.been.Advertisement;
import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppBannerResult;
import com.welmevia.androidapp.been.AppStartNewsBean;
import com.welmevia.androidapp.been.ApplyRereadSubmitRequest;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.ClassAdviserResult;
import com.welmevia.androidapp.been.CommonExamDirectory;
import com.welmevia.androidapp.been.DataReportBean;
import com.welmevia.androidapp.been.DataReportDes;
import com.welmevia.androidapp.been.ElectiveListResult;
import com.welmevia.androidapp.been.LearnRecordSigle;
import com.welmevia.androidapp.been.LiveNowResult;
import com.welmevia.androidapp.been.MockBean;
import com.welmevia.androidapp.been.MockPageResult;
import com.welmevia.androidapp.been.MockRankingListResult;
import com.welmevia.androidapp.been.MockReportResult;
import com.welmevia.androidapp.been.MockSingUpResult;
import com.welmevia.androidapp.been.MockTestReportResult;
import com.welmevia.androidapp.been.MultipleRequest;
import com.welmevia.androidapp.been.MultipleResult;
import com.welmevia.androidapp.been.MyAgreementResult;
import com.welmevia.androidapp.been.MyClassResult;
import com.welmevia.androidapp.been.MyGradeBean;
import com.welmevia.androidapp.been.NotesBean;
import com.welmevia.androidapp.been.OfferedClassResult;
import com.welmevia.androidapp.been.OpenAppointmentBean;
import com.welmevia.androidapp.been.OpenClassResult;
import com.welmevia.androidapp.been.OverYearsProvincesBean;
import com.welmevia.androidapp.been.PkTagBean;
import com.welmevia.androidapp.been.PostNickNameBean;
import com.welmevia.androidapp.been.PostNickNameRequest;
import com.welmevia.androidapp.been.ProblemTypeBean;
import com.welmevia.androidapp.been.ReceiverAddressBean;
import com.welmevia.androidapp.been.RecommendGiftResult;
import com.welmevia.androidapp.been.RedEnvelopesBean;
import com.welmevia.androidapp.been.RereadListResult;
import com.welmevia.androidapp.been.RereadStateResult;
import com.welmevia.androidapp.been.TGOpenRequest;
import com.welmevia.androidapp.been.TestMessage;
import com.welmevia.androidapp.been.TestReportBean;
import com.welmevia.androidapp.been.TgConfigBean;
import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.been.UserLearn;
import com.welmevia.androidapp.been.UserLearnRequest;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface TGApi {
    // region 系统设置
    //升级配置API
    @GET("api/appstartnew")
    Observable<AppStartNewsBean> getAppStartNews();

    //app广告页接口
    @GET("api/AppADControl")
    Observable<Advertisement> getAdvertisement();

    //系统设置接口
    @GET("api/config")
    Observable<TgConfigBean> getConfig();


    //获取pk押题标签接口
    @GET("api/pkTg")
    Observable<PkTagBean> getpkTg();


    //获取首页底下弹窗接口
    @GET("api/AppPopup")
    Observable<AppBannerDataResult> getPopUpData(@Query("appId") int appId, @Query("DirectoryId") int DirectoryId);

    // endregion
    /**
     * 获取答疑类型列表
     *
     * @return
     */
    @GET("api/problemClassify")
    Observable<ProblemTypeBean> getProblemClassify();

    /**
     * Example: getProblemNotice(5, TGConsts.APP_ID) requests api/problemNotice?userId=5&appId=3
     * and reads the reply into the generic BaseResult.
     */
    @GET("api/problemNotice")
    Observable<BaseResult> getProblemNotice(@Query("userId") int userId,
                                            @Query("appId") int appId);

    /**
     * Shares api/SpecialGroupLevel with getSpecialData below, and both read into ThreeBean; only
     * the query set differs. UserAuthKey also travels as a header from HttpParamInterceptor when
     * it is set, so here it arrives twice.
     */
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean> getErrorProblemData(
            @Query("UserAuthKey") String UserAuthKey,
            @Query("UserId") int UserId,
            @Query("IsWrong") String IsWrong,
            @Query("ExamId") int ExamId

    );

    /**
     * Same path as getErrorProblemData, but with ExamId, UserId and a long timestamp, and without
     * an auth key in the query.
     */
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean> getSpecialData(
            @Query("ExamId") int ExamId,
            @Query("UserId") int UserId,
            @Query("timestamp") long timestamp
    );

    @GET("XueXi/Learn")
    Observable<LearnRecordSigle> getLearningRecoord(@Query("userId") int userId,
                                                    @Query("lessonId") int lessonId,
                                                    @Query("classId") int classId,
                                                    @Query("Versions") int Versions);


    /**
     * Reads into TiKuKaoShiBean, the same bean as getMockQuestionsData and getSearchDate, so one
     * question parser serves all three. ImageTiQuGeShiHua is passed through as an int query value.
     */
    @GET("api/DayWrongExercise")
    Observable<TiKuKaoShiBean> getErrorProneDate(
            @Query("UserAuthKey") String UserAuthKey,
            @Query("UserId") int UserId,
            @Query("ImageTiQuGeShiHua") int ImageTiQuGeShiHua,
            @Query("ExamId") int ExamId
    );

    /**
     * Shares api/Question with getInfoDes. Which bean Gson fills depends on the method called, not
     * on the path.
     */
    @GET("api/Question")
    Observable<DataReportBean> getInfo(
            @Query("SpecialParentID") int SpecialParentID,
            @Query("UserId") int UserId,
            @Query("ExamId") int ExamId
    );

    /**
     * Adds IsGetInfo to the getInfo query and parses the reply as DataReportDes instead of
     * DataReportBean.
     */
    @GET("api/Question")
    Observable<DataReportDes> getInfoDes(
            @Query("SpecialParentID") int SpecialParentID,
            @Query("IsGetInfo") int IsGetInfo,
            @Query("UserId") int UserId,
            @Query("ExamId") int ExamId
    );

    /**
     * PageType and ExamId select the data, and timestamp is sent as a plain long query value.
     */
    @GET("api/ProvinceSort")
    Observable<OverYearsProvincesBean> getOverYearsQuestionData(
            @Query("PageType") int PageType,
            @Query("ExamId") int ExamId,
            @Query("timestamp") long timestamp
    );

    //首页跳转转四级页面
    @GET("api/Elective")
    Observable<ElectiveListResult> getElectiveList(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize,
            @Query("tagId") int tagId
    );

    /**
     * Same paging and tagId as getElectiveList, plus ElectiveId to narrow the list.
     */
    @GET("api/Elective")
    Observable<ElectiveListResult> getElectivesecondList(
            @Query("PageIndex") int PageIndex,
            @Query("PageSize") int PageSize,
            @Query("tagId") int tagId,
            @Query("ElectiveId") int ElectiveId
    );


    /**
     * Returns ThreeBean like the api/SpecialGroupLevel calls, so the same tree-shaped model is
     * reused for collection data.
     */
    @GET("api/SpecialExamSubjects")
    Observable<ThreeBean> getCollectionData(
            @Query("UserAuthKey") String UserAuthKey,
            @Query("UserId") int UserId,
            @Query("ExamId") int ExamId);

    /**
     * 获取答疑列表
     *
     * @param userTableId
     * @return
     */
    @GET("api/ReApplyRead")
    Observable<RereadListResult> getRereadList(
            @Query("UserTableId") int userTableId);

    /**
     * 获取预约是否成功;
     *
     * @param tgOpenRequest
     * @return
     */
    @POST("api/Appointment")
    Observable<OpenAppointmentBean> getOpenAppointment(
            @Body TGOpenRequest tgOpenRequest);

    /**
     * 申请复读
     *
     * @param userID
     * @return
     */
    @GET("api/ApplyReread")
    Observable<RereadStateResult> getRereadState(@Query("userID") int userID);

    /**
     * One of several GETs on api/ReApplyRead; with path and verb equal, they are distinguished
     * only by the parameters they send. getMyClass is a String, so the literal text passed (for
     * example "true") is what goes out.
     */
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getOfferedClass(@Query("userID") int userID,
                                                   @Query("getMyClass") String getMyClass);

    /**
     * Overloaded with the three-argument getRereadClass below, and Java picks the variant by
     * arity. This one sends userID and appId, the other packageID and two flag strings.
     */
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getRereadClass(@Query("userID") int userID,
                                                   @Query("appId") int appId);

    /**
     * 复读课程
     *
     * @param packageID  当前选项ID [已购套餐ID|已购课程ID|新课套餐ID|新课程ID]
     * @param getMyClass 正式课程[true/false]
     * @param getNewClass 新课程[true/false]
     * @return
     */
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getRereadClass(@Query("packageID") int packageID,
                                                   @Query("getMyClass") String getMyClass,
                                                   @Query("getNewClass") String getNewClass);

    /**
     * The request object is written as JSON by the Gson converter from TGRequest. That converter
     * serializes nulls, so unset fields appear as JSON null instead of being left out.
     */
    @POST("api/ReApplyRead")
    Observable<BaseResultNew> applyCSubmit(@Body ApplyRereadSubmitRequest request);

    /**
     * Sends only reApplyReadID; that parameter name is what separates this call from the other
     * api/ReApplyRead GETs.
     */
    @GET("api/ReApplyRead")
    Observable<BaseResultNew> applyIKnow(@Query("reApplyReadID") int reApplyReadID);

    /**
     * 开课通知
     *
     * @return
     */
    @GET("api/LiveClassList")
    Observable<OpenClassResult> getOpenClassList(@Query("UserId") int UserId);

    /**
     * Reads the red-packet count into RecommendGiftResult.
     */
    @GET("api/RedPacketCount")
    Observable<RecommendGiftResult> getRedPackCount(@Query("userId") int userId);

    /**
     * A GET carrying only userid; each subscription to the returned Observable issues a fresh
     * request.
     */
    @GET("api/AddRedPacket")
    Observable<BaseResultNew> addRedPacket(@Query("userid") int userid);


    /**
     * 查看红包
     *
     * @param Type       状态
     * @param UserId     用户id
     * @param PageIndex  页码
     * @param pageSize   一页获取多少条
     * @return
     */
    @GET("api/MyRedPacketList")
    Observable<RedEnvelopesBean> getRedEnvelopesList(@Query("type") int Type,
                                                     @Query("userid") int UserId,
                                                     @Query("pageindex") int PageIndex,
                                                     @Query("pagesize") int pageSize);

    /**
     * 我的班级
     *
     * @return
     */
    @GET("api/LiveClassList")
    Observable<MyClassResult> getMyClassList(@Query("UserId") int UserId, @Query("PageSize") int PageSize, @Query("PageIndex") int PageIndex, @Query("IsMyClass") int IsMyClass);

    /**
     * 专家回看/在线答疑
     *
     * @param userId
     * @param examId
     * @param classTypeId
     * @param type
     * @return
     */
    @GET("api/classDoc")
    Observable<NotesBean> getNotes(@Query("userId") int userId, @Query("examId") int examId,
                                   @Query("classTypeId") int classTypeId, @Query("Type") int type,
                                   @Query("ClassShowType") int ClassShowType, @Query("classId") int classId);

    //协议接口
    @GET("api/XieYi")
    Observable<MyAgreementResult> getMyAgreement(@Query("userID") int UserID, @Query("type") int type);


    /**
     * 发送电话号码给后台
     *
     * @param multipleResult
     * @return
     */
    @POST("api/LiveRoom")
    Observable<BaseResultNew> sendUserPhone(@Body MultipleRequest multipleResult);

    /**
     * 获取省市区/城市
     *
     * @return
     */
    @GET("api/CityDate")
    Observable<AddressBean> getCityData();

    /**
     * 获取活动
     *
     * @param Edition 版本
     * @return
     */
    @GET("api/Activity")
    Observable<ActivitiesResult> getActivities(@Query("Edition") String Edition);

    /**
     * 活动跳转量
     *
     * @return
     */
    @GET("api/Activity")
    Observable<ActivitiesResult> addActiveCount(@Query("ActivityId") int ActivityId, @Query("activityType") int activityType);

    /**
     * 学习统计
     *
     * @param userId
     * @return
     */
    @GET("api/UserLearn")
    Observable<UserLearn> getUserLearn(@Query("UserId") String userId);

    /**
     * 学习统计提交数据
     *
     * @return
     */
    @POST("api/UserLearn")
    Observable<BaseResultNew> postUserLearn(@Body UserLearnRequest postUserLearnRequest);

    /**
     * 修改用户呢称
     *
     * @param postNickNameRequest
     * @return
     */
    @POST("api/Users")
    Observable<PostNickNameBean> PostNickName(@Body PostNickNameRequest postNickNameRequest);


    @Multipart
    @POST("api/Upload")
    Observable<UploadPictureDataResult> PostUploadPicture(@Query("UserId") int UserId,
                                                          @Query("opType") int opType,
                                                          @Part MultipartBody.Part filePart);

    //获取数据统计表详情
    @GET("api/Report")
    Observable<TestReportBean> getReportDate(@Query("UserAuthKey") String UserAuthKey,
                                             @Query("UserId") int UserId,
                                             @Query("ReportID") String ReportID);

    //获取数据统计表详情
    @GET("api/SpecialReport")
    Observable<TestReportBean> getSpecialReportDate(@Query("UserAuthKey") String UserAuthKey,
                                                    @Query("UserId") int UserId,
                                                    @Query("ReportID") String ReportID);

    //试题进入
    @GET("api/MockExamGet")
    Observable<MockBean> getMockData(@Query("UserId") int UserId,
                                     @Query("PaperId") int PaperId,
                                     @Query("ExamId") int ExamId,
                                     @Query("UserAuthKey") String UserAuthKey);

    //报名按钮
    @GET("api/mockexam")
    Observable<MockSingUpResult> toSingUp(@Query("PaperId") int PaperId,
                                          @Query("UserId") int UserId,
                                          @Query("NickName") String NickName,
                                          @Query("UserAuthKey") String UserAuthKey);

    //获取题目
    @GET("api/mockexam")
    Observable<TiKuKaoShiBean> getMockQuestionsData(@Query("UserId") int UserId,
                                                    @Query("PaperId") int PaperId,
                                                    @Query("UserAuthKey") String UserAuthKey,
                                                    @Query("ImageTiQuGeShiHua") int ImageTiQuGeShiHua);

    //试卷提交
    @POST("api/mockexam")
    Observable<BaseResult> sendMockQuestionResult(@Body TestMessage testMessage);

    //试卷成绩排名列表
    @GET("api/MockRakingList")
    Observable<MockRankingListResult> getMockRankingList(@Query("PaperId") int PaperId,
                                                         @Query("UserId") int UserId,
                                                         @Query("PageIndex") int PageIndex,
                                                         @Query("PageSize") int PageSize);

    //获取地址列表接口
    @GET("api/CityDate")
    Observable<ReceiverAddressBean> getReceivingAddressData(@Query("UserId") int UserId,@Query("UserAuthKey") String UserAuthKey);

    //删除地址接口
    @GET("api/ReceiverAddress")
    Observable<BaseResult> deleteAddress(@Query("TableId") int TableId);


    //提交地址接口
    @POST("api/ReceiverAddress")
    Observable<BaseResult> getAddAddress(@Body AddAddressRequest request);

    //获取更换地址成功接口
    @GET("api/ReceiverAddress")
    Observable<BaseResult> changeDefaultAddress(@Query("TableId") int TableId, @Query("Status") int Status);

    //获取模考页面
    @GET("api/MockPage")
    Observable<MockPageResult> getMockPage(@Query("UserId") int UserId);

    /**
     * 试卷报告
     * @param PaperId
     * @return
     */
    @GET("api/mockreport")
    Observable<MockReportResult> getMockReport(@Query("PaperId") int PaperId,@Query("UserId") int UserId,@Query("is") int is);

    /**
     * 模考大赛报告
     * @param PaperId
     * @return
     */
    @GET("api/mockreport")
    Observable<MockTestReportResult> getMockTestReport(@Query("PaperId") int PaperId,@Query("UserId") int UserId);



    //获取评级
    @GET("api/UserLevel")
    Observable<MyGradeBean> getMyGradeData(@Query("UserId") String UserId);

    //获取正在开课的标题接口
    @GET("api/LiveClassListFirst")
    Observable<LiveNowResult> getLiveNowClass(@Query("UserId") int UserId);


    //获取实时直播数据
    @GET("api/LiveClassMultiple")
    Observable<MultipleResult> getLiveMultiple();

    //获取轮播图标签接口
    @GET("api/AppBanner")
    Observable<AppBannerResult> getAppBanner();

    //获取轮播图接口
    @GET("api/AppBanner")
    Observable<AppBannerDataResult> getAppBannerData(@Query("appId") int appId, @Query("DirectoryId") int DirectoryId, @Query("Tag") String Tag);

    //获取班主任
    @GET("api/banzhuren")
    Observable<ClassAdviserResult> getClassAdviser(@Query("userid") int userid);

    /**
     * Retrofit percent-encodes the text value, so spaces or "&" in a search term do not split the
     * query. Note the lowercase pageSize/pageindex/userid spelling used by this endpoint.
     */
    @GET("api/SearchResult")
    Observable<TiKuKaoShiBean> getSearchDate(@Query("pageSize") int pageSize,
                                             @Query("pageindex") int pageindex,
                                             @Query("userid") int userid,
                                             @Query("text") String text);


    //获取公共二级列表
    @GET("api/CommonExamDirectory")
    Observable<CommonExamDirectory> getCommonExamDirectory(
            @Query("level") int level,
            @Query("parentId") int parentId
    );
}
