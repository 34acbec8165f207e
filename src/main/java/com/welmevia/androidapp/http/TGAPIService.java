/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava 1 Observable that
 * Retrofit implements at runtime; with the usual Retrofit RxJava adapter, no request is sent until
 * something subscribes. Nearly every call targets the same relative path, "APIService.aspx/",
 * resolved against the base URL of whatever Retrofit instance creates this interface. The caller
 * supplies the server operation name as "method" and a version string as "v", and the payload as
 * "req". With @FormUrlEncoded POSTs, "req" travels as a form field; otherwise it is a query
 * parameter. Some calls also append a "timestamp" query value, and the response type chosen per
 * method decides what the converter parses the body into.
 */
package com.welmevia.androidapp.http;

import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.CoursePackageBean;
import com.welmevia.androidapp.been.DingDanInfo;
import com.welmevia.androidapp.been.EmptyBean;
import com.welmevia.androidapp.been.ExamPaperTypeBean;
import com.welmevia.androidapp.been.ExamSubSetBean;
import com.welmevia.androidapp.been.ExamSubjectListBean;
import com.welmevia.androidapp.been.FreeClassDetailBean;
import com.welmevia.androidapp.been.FreeClassListBean;
import com.welmevia.androidapp.been.FreePlayInfo;
import com.welmevia.androidapp.been.HaveXieYiInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRBaseHttpObjectBean;
import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.been.LRGanXinQuCourse;
import com.welmevia.androidapp.been.LRLectureBean;
import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.been.LeyuProbeConfig;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.been.MyAgreementResult;
import com.welmevia.androidapp.been.MyClassDetailBean;
import com.welmevia.androidapp.been.MyClassListBean;
import com.welmevia.androidapp.been.QuestionListBean;
import com.welmevia.androidapp.been.ScrollBarInfo;
import com.welmevia.androidapp.been.StudyRecordBean;
import com.welmevia.androidapp.been.TGLogin;
import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.been.TeacherInfo;
import com.welmevia.androidapp.been.TestReportBean;
import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuMoKuaiPeiZhiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.TiKuSelfInfoBean;
import com.welmevia.androidapp.been.VersionBeen;
import com.welmevia.androidapp.been.XuanKetListBean;
import com.welmevia.androidapp.condition.ConditionInfo;
import com.welmevia.androidapp.course.packet.CourseClassInfo;
import com.welmevia.androidapp.course.packetLiveList.LiveClassInfo;
import com.welmevia.androidapp.mine.problem.bean.ProblemConfigInfo;
import com.welmevia.androidapp.mine.problem.bean.ProblemRootInfo;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.wxapi.MiniInfo;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface TGAPIService {
    /**
     * 获取校验码
     */
    @GET("APIService.aspx/")
    Observable<TGSMSCode> getJiaoYanMa(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("req") String req);


    /**
     * app登陆
     */
    @GET("APIService.aspx/")
    Observable<TGLogin> getLoginData(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("req") String req);

    /**
     * 注册 / 重置密码（method 区分），结果与校验码同形
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TGSMSCode> getPasswordSetting(@Query("method") String method,
                                             @Query("v") String v,
                                             @Field("req") String req);


    /**
     * 获取导航栏目
     */
    @GET("APIService.aspx/")
    Observable<LanMuData> getLanMu(@Query("method") String method, @Query("v") String v);


    /**
     * 获取课程
     */
    @GET("APIService.aspx/")
    Observable<LRBaseHttpObjectBean<LRCourse>> getCourse(@Query("method") String method,
                                                         @Query("v") String v,
                                                         @Query("req") String req);

    /**
     * 选择课程页面
     **/
    @GET("APIService.aspx/")
    Observable<LRChooseClass> getPackage(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("req") String req);

    /**
     * 选择课程页面（时长）
     **/
    @GET("APIService.aspx/")
    Observable<LRChooseClass> getPackageShiChang(@Query("method") String method,
                                                 @Query("v") String v,
                                                 @Query("req") String req);

    /**
     * 选择课程页面（更新）
     **/
    @GET("APIService.aspx/")
    Observable<LRChooseClass> getPackageUpdate(@Query("method") String method,
                                               @Query("v") String v,
                                               @Query("req") String req);

    /**
     * 课程讲义记录
     **/
    @GET("APIService.aspx/")
    Observable<LRLectureBean> getCourseLectureRecordData(@Query("method") String method,
                                                         @Query("v") String v,
                                                         @Query("req") String req);

    /**
     * 感兴趣的课程
     */

    @GET("APIService.aspx/")
    Observable<LRGanXinQuCourse> getGanXInQuClass(@Query("method") String method,
                                                  @Query("v") String v,
                                                  @Query("req") String req);

    /**
     * 保存感兴趣的课程
     **/
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<EmptyBean> saveGanXInQuClass(@Query("method") String method,
                                            @Query("v") String v,
                                            @Field("req") String req);

    /**
     * 通用请求
     */
    @GET("APIService.aspx/")
    Observable<BaseResult> getBaseRequset(@Query("method") String method,
                                          @Query("v") String v,
                                          @Query("req") String req);

    // ---------------------------------------------------直播课部分--------------------------------------------------------
    /**
     * 直播课列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<List<LiveBean>>> getUserLiveClassListFilterSevenDays(@Query("method") String method,
                                                                                 @Query("v") String v,
                                                                                 @Query("req") String req);

    /**
     * 课程包列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<List<CoursePackageBean>>> getUserPackageListByExamId(@Query("method") String method,
                                                                                 @Query("v") String v,
                                                                                 @Query("req") String req);

    /**
     * 根据课程包ID取课程列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<List<CourseClassInfo>>> getClassByPackageId(@Query("method") String method,
                                                                        @Query("v") String v,
                                                                        @Query("req") String req);


    /**
     * 根据课程ID取直播课列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<List<LiveClassInfo>>> getUserLiveClassListByClassID(@Query("method") String method,
                                                                                @Query("v") String v,
                                                                                @Query("req") String req);

    /**
     * 根据课程ID取直播课节列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<LRCourse>> getUserLiveClassLessonListByClassID(@Query("method") String method,
                                                                           @Query("v") String v,
                                                                           @Query("req") String req);

    /**
     * sdk配置信息
     */
    @GET("APIService.aspx/")
    Observable<LeyuProbeConfig> getLeyuProbeConfig(@Query("method") String method,
                                                          @Query("v") String v,
                                                          @Query("req") String req);

    /**
     * app配置信息
     */
    @GET("APIService.aspx/")
    Observable<AppConfig> getAppLiveClassPeiZhi(@Query("method") String method,
                                                @Query("v") String v,
                                                @Query("req") String req);

    // ---------------------------------------------------直播课部分--------------------------------------------------------
    /**
     * 加载小程序数据
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<MiniInfo>> loadMiniData(@Query("method") String method,
                                                    @Query("v") String v,
                                                    @Query("req") String req);


    /**
     * app配置信息
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<AppConfig>> getAppPeiZhi(@Query("method") String method,
                                                     @Query("v") String v,
                                                     @Query("req") String req);

    // ---------------------------------------------------我的待办部分--------------------------------------------------------
    /**
     * 直播课直播间data
     */
    @GET("APIService.aspx/")
    Observable<LiveClassDetailBean> getLivingData(@Query("method") String method,
                                                  @Query("v") String v,
                                                  @Query("req") String req);


    /**
     * 直播课回放data
     */
    @GET("APIService.aspx/")
    Observable<LuBoAndHuiFangListBean> getHuiFangData(@Query("method") String method,
                                                      @Query("v") String v,
                                                      @Query("req") String req);

    /**
     * 免费点播课列表
     */
    @GET("APIService.aspx/")
    Observable<FreeClassListBean> getDianBoKe(@Query("method") String method,
                                              @Query("v") String v,
                                              @Query("req") String req);

    /**
     * 是否有协议
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<HaveXieYiInfo>> getHaveXieYi(@Query("method") String method,
                                                         @Query("v") String v,
                                                         @Query("req") String req,
                                                         @Query("timestamp") long timestamp);

    /**
     * 免费点播课详情
     */
    @GET("APIService.aspx/")
    Observable<FreeClassDetailBean> getDianBoDetailData(@Query("method") String method,
                                                        @Query("v") String v,
                                                        @Query("req") String req);

    /**
     * 我的课程列表
     */
    @GET("APIService.aspx/")
    Observable<MyClassListBean> getMyClassList(@Query("method") String method,
                                               @Query("v") String v,
                                               @Query("req") String req);

    /**
     * 我的课程详情
     */
    @GET("APIService.aspx/")
    Observable<MyClassDetailBean> getMyClassDetail(@Query("method") String method,
                                                   @Query("v") String v,
                                                   @Query("req") String req);

    /**
     * 刷新学习记录
     */
    @GET("APIService.aspx/")
    Observable<StudyRecordBean> getRecordRefresh(@Query("method") String method,
                                                 @Query("v") String v,
                                                 @Query("req") String req);

    /**
     * 上传崩溃日志
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<String> putCrashLog(@Query("method") String method,
                                   @Query("v") String v,
                                   @Field("req") String req);

    /**
     * 录播课列表
     */
    @GET("APIService.aspx/")
    Observable<LuBoAndHuiFangListBean> getLuBoListData(@Query("method") String method,
                                                       @Query("v") String v,
                                                       @Query("req") String req);

    /**
     * 用户感兴趣的课程列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<List<LikeClassBean>>> getUserLikeClassList(@Query("method") String method,
                                                                          @Query("v") String v,
                                                                          @Query("req") String req);
    /**
     * 获取选课列表
     **/
    @POST("APIService.aspx/")
    Observable<XuanKetListBean> getXuanKeList(@Query("method") String method,
                                              @Query("v") String v,
                                              @Query("req") String req);
    // ------------------------------------------------------我的待办部分-----------------------------------------------------


    // ------------------------------------------------------题库部分-----------------------------------------------------

    /**
     * 获取题库考试信息
     */
    @GET("APIService.aspx/")
    Observable<ExamSubSetBean> getExamSubSet(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("req") String req);


    /**
     * 获取试卷类型
     */
    @GET("APIService.aspx/")
    Observable<ExamPaperTypeBean> getExamPaperType(@Query("method") String method,
                                                   @Query("v") String v,
                                                   @Query("req") String req);

    /**
     * 获取章节
     */
    @GET("APIService.aspx/")
    Observable<ExamSubjectListBean> getExamSubjectList(@Query("method") String method,
                                                       @Query("v") String v,
                                                       @Query("req") String req);

    /**
     * 获取题库做题考试
     */
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getTiKuKaoShiData(@Query("method") String method,
                                                 @Query("v") String v,
                                                 @Query("req") String req);

    /**
     * 刷题
     */
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getBrushProblem(@Query("method") String method,
                                               @Query("v") String v,
                                               @Query("req") String req);

    /**
     * 错题考试
     */
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getWrongExerciseData(@Query("method") String method,
                                                    @Query("v") String v,
                                                    @Query("req") String req);

    /**
     * 收藏数据
     */
    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getShoucangData(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("req") String req);

    /**
     * 交卷
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> jiaojuan(@Query("method") String method,
                                    @Query("v") String v,
                                    @Field("req") String req);

    /**
     * 继续做题
     */
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getContinueList(@Query("method") String method,
                                               @Query("v") String v,
                                               @Query("req") String req);

    /**
     * 试卷套
     */
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getSpecialGroupData(@Query("method") String method,
                                                   @Query("v") String v,
                                                   @Query("req") String req);

    /**
     * 继续做套题
     */
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getContinueSpecialData(@Query("method") String method,
                                                   @Query("v") String v,
                                                   @Query("req") String req);

    /**
     * 全部解析
     */
    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> GetSpecialAllSubjectsExplain(@Query("method") String method,
                                                          @Query("v") String v,
                                                          @Query("req") String req);

    /**
     * 套题错题解析
     */
    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> GetSpecialWrongSubjectsExplain(@Query("method") String method,
                                                            @Query("v") String v,
                                                            @Query("req") String req);

    /**
     * 全部错题解析
     */
    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getAllWrongSubjectsExplain(@Query("method") String method,
                                                        @Query("v") String v,
                                                        @Query("req") String req);

    /**
     * 添加收藏
     */
    @GET("APIService.aspx/")
    Observable<TiKuResult> addCollect(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("req") String req);

    /**
     * 提交答疑
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<HttpResponse<String>> doSubmitDaYi(@Query("method") String method,
                                                  @Query("v") String v,
                                                  @Field("req") String req);


    /**
     * 添加试卷报告
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> addExamPaperReport(@Query("method") String method,
                                              @Query("v") String v,
                                              @Field("req") String req);

    /**
     * 添加套题试卷报告
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> AddSpecialExamPaperReport(@Query("method") String method,
                                              @Query("v") String v,
                                              @Field("req") String req);

    /**
     * 错题解析
     */
    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getWrongSubjectsExplain(@Query("method") String method,
                                                     @Query("v") String v,
                                                     @Query("req") String req);

    /**
     * 删除试卷
     */
    @GET("APIService.aspx/")
    Observable<TiKuResult> delSpecialPaper(@Query("method") String method,
                                           @Query("v") String v,
                                           @Query("req") String req);

    /**
     * 纠错接口
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> getCorrectData(@Query("method") String method,
                                          @Query("v") String v,
                                          @Field("req") String req);

    /**
     * 获取试卷报告信息
     */
    @GET("APIService.aspx/")
    Observable<TestReportBean> getReportDate(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("req") String req,
                                             @Query("timestamp") long timestamp);

    /**
     * 用户个人信息
     */
    @GET("APIService.aspx/")
    Observable<TiKuSelfInfoBean> getTiKuSelfInfo(@Query("method") String method,
                                                 @Query("v") String v,
                                                 @Query("req") String req);

    /**
     * 更新套题报告错题数据
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> updateSpecialReportWrExc(@Query("method") String method,
                                              @Query("v") String v,
                                              @Field("req") String req);



    /**
     * 检查更新
     */
    @GET("APIService.aspx/")
    Observable<VersionBeen> getVersion(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("req") String req);

    // ------------------------------------------------------题库部分-----------------------------------------------------

    /**
     * 协议
     */
    @GET("XieYi")
    Observable<MyAgreementResult> checkAgreement(@Query("userID") String userID,
                                                 @Query("type") String type);


    /**
     * 题库模块配置信息
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<List<TiKuMoKuaiPeiZhiBean>>> getTiKuMoKuaiPeiZhi(@Query("method") String method,
                                                           @Query("v") String v,
                                                           @Query("req") String req,
                                                           @Query("timestamp") long timestamp);

    /**
     * 设置题库感兴趣的课程
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<HttpResponse<String>> setUserTiKuLikeClass(@Query("method") String method,
                                                          @Query("v") String v,
                                                          @Field("req") String req);

    /**
     * 题库感兴趣的课程列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<List<LikeClassBean>>> getUserTiKuLikeClassList(@Query("method") String method,
                                                           @Query("v") String v,
                                                           @Query("req") String req,
                                                           @Query("timestamp") long timestamp);

    /**
     * 订单列表
     */
    @GET("APIService.aspx/")
    Observable<DingDanInfo> getDingDanlist(@Query("method") String method,
                                           @Query("v") String v,
                                           @Query("req") String req);


    /**
     * 答疑考试列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<List<ConditionInfo>>> getDaYiExamListByTree(@Query("method") String method,
                                                                        @Query("v") String v,
                                                                        @Query("req") String req,
                                                                        @Query("timestamp") long timestamp);



    /**
     * 免费播放次数
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<FreePlayInfo>> getFreePlayCount(@Query("method") String method,
                                                            @Query("v") String v,
                                                            @Query("req") String req,
                                                            @Query("timestamp") long timestamp);
    /**
     * 老师信息
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<HttpResponse<TeacherInfo>> getTeacherData(@Query("method") String method,
                                                         @Query("v") String v,
                                                         @Field("req") String req,
                                                         @Query("timestamp") long timestamp);

    /**
     * 获取滚动条配置
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<ScrollBarInfo>> getScrollBarPeiZhi(@Query("method") String method,
                                                               @Query("v") String v,
                                                               @Query("timestamp") long timestamp);

    /**
     * 是否显示老师
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<ProblemConfigInfo>> getIsShowTeacher(@Query("method") String method,
                                                                 @Query("v") String v,
                                                                 @Query("req") String req,
                                                                 @Query("timestamp") long timestamp);

    /**
     * 问题列表
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<ProblemRootInfo>> getProblemList(@Query("method") String method,
                                                             @Query("v") String v,
                                                             @Query("req") String req,
                                                             @Query("timestamp") long timestamp);

    /**
     * 加载问题详情
     */
    @GET("APIService.aspx/")
    Observable<HttpResponse<ProblemRootInfo>> getProblemDetail(@Query("method") String method,
                                                               @Query("v") String v,
                                                               @Query("req") String req,
                                                               @Query("timestamp") long timestamp);

    /**
     * 上传文件
     */
    @Multipart
    @POST("apiservice.aspx")
    Observable<HttpResponse<List<UploadFileInfo>>> uploadFiles(@Query("method") String method,
                                                               @Query("v") String v,
                                                               @Query("req") String req,
                                                               @Part List<MultipartBody.Part> parts);

    /**
     * 发送反馈结果
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<BaseResult> sendFeedBackResult(@Query("method") String method,
                                              @Query("v") String v,
                                              @Field("req") String req);


    /**
     * 上报播放器记录
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<HttpResponse<String>> reportPlayerRecord(@Query("method") String method,
                                                        @Query("v") String v,
                                                        @Field("req") String req,
                                                        @Query("timestamp") long timestamp);

    /**
     * 上报视频离线下载数据
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<HttpResponse<String>> reportVideoDownLoad(@Query("method") String method,
                                                         @Query("v") String v,
                                                         @Field("req") String req,
                                                         @Query("timestamp") long timestamp);

    /**
     * 问题列表
     */
    @GET("APIService.aspx/")
    Observable<QuestionListBean> getQuestionLists(@Query("method") String method,
                                                  @Query("v") String v,
                                                  @Query("req") String req);

}
