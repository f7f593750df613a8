/*
 * Declares the app's REST endpoints as a Retrofit service: each method describes one HTTP request,
 * and its declared model class is what the response body is converted into. No path has a leading
 * slash, so Retrofit resolves each one against the base URL of whichever Retrofit instance creates
 * this interface. That holds both for bare names like CheckAccount and for prefixed ones like
 * B2CApp/Product.svc/Home. Every method returns a Call that sends nothing until execute() or
 * enqueue() runs it. A Call can run only once, so a retry needs clone().
 */
package com.alex.yunzhubo.model;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Nearly every endpoint is a GET, including the ones that save, delete or submit, so its inputs go
 * out as URL-encoded query pairs. An int parameter is always sent, 0 included, while a null String
 * parameter is left out of the query. postPic is a multipart upload to upload.ashx, with its fixed
 * isApp=1 carried in the path. submitMaster and submitApplication send an object as the request
 * body through the converter. confirmReceive is overloaded onto two different endpoints. GetDsTask
 * and GetDsDealerMallProducts are each reached by two methods, whose differing parameters and
 * response types set the query shape.
 */
public interface Api {
    //直播监控 登录接口
    @GET("Account/AccountService.svc/rest/Login")
    Call<Login> login(@Query("account") String account,
                      @Query("code") String code,
                      @Query("registerSource") String registerSource,
                      @Query("pId") int pId,
            @Query("phoneVerifyCode") String phoneVerifyCode);

    //直播监控 退出登录接口
    @GET("Account/AccountService.svc/rest/LogOut")
    Call<QuitLogin> quitLogin(@Query("account") String account,
                                    @Query("token") String token);

    //直播监控 获取验证码接口
    @GET("GetSecurityCode")
    Call<VerifyCode> getVerifyCode(@Query("account") String account,
                                   @Query("isSend") int isSend);

    //直播监控 检查账号接口
    @GET("CheckAccount")
    Call<CheckAccountResult> checkAccount(@Query("account") String account);

    //获取用户信息
    @GET("Account/AccountService.svc/rest/GetCustomerInfo")
    Call<UserInfo> getUserInfo(@Query("userId") int userId);

    //更新版本接口
    @GET("GetVersion")
    Call<UpdateAppInfo> getUpdateInfo(@Query("type") int type);

    //tab下的4个模块的内容获取接口
    @GET("B2CApp/Product.svc/Home")
    Call<HomePagerContent> getHomePagerContent();

    //获取商品分类类型
    @GET("GetPdCategoryType")
    Call<PdCategoryType> GetPdCategoryType();

    //上传图片的接口
    @Multipart
    @POST("upload.ashx?isApp=1")
    Call<PicturePost> postPic(@Part MultipartBody.Part file);

    //获取金强榜数据
    @GET("GetRecommendCrTalent")
    Call<RecommendTalentList> getRecommendList(@Query("pageIndex") int pageIndex);

    //提交申请大师的参数
    @POST("CreateCrTalent")
    Call<SubmitMasterResult> submitMaster(@Body SubmitMaster mBody);

    //获取当前请求的id的talent数据
    @GET("GetCrTalent")
    Call<TalentDetails> getTalentDetails(@Query("id") int id);

    //获取人才列表数据
    @GET("GetCrTalentList")
    Call<TalentListResult> getTalentList(@Query("bsAreaSysNo") int bsAreaSysNo,
                                         @Query("pageIndex") int pageIndex,
                                         @Query("pdCategorySysNo") int pdCategorySysNo,
                                         @Query("rank") int rank);

    //获取当前id的抖客所有宣传和视频的数据
    @GET("GetCrTalentAttachment")
    Call<MasterImageAndVideo> getImageAndVideo(@Query("id") int id);

    //获取当前id抖客的所有图片和视频数量
    @GET("GetCountCrTalentAttachment")
    Call<ImageVideoNum> getImageVideoNum(@Query("id") int id);

    //创建直播监控申请表数据
    @GET("CreateFeFormList")
    Call<ApplyLiveResult> getApplyLiveResult(@Query("phone") String phone,
                                             @Query("customerSysNo") int customerSysNo,
                                             @Query("crTalentId") int crTalentId,
                                             @Query("name") String name,
                                             @Query("shopName") String shopName,
                                             @Query("time") String time,
                                             @Query("wechatNo") String wechatNo);

    //获取直播监控首页的广告图片和标题信息
    @GET("GetFeAdvertItem")
    Call<HomeAdvertiseTitleImage> getAdvertise(@Query("tag") int tag);

    //获取直播监控首页的广告列表
    @GET("GetAllProduct")
    Call<HomeAdvertiseItem> getAdvertiseItem(@Query("tag") int tag,
                                             @Query("pageIndex") int pageIndex);

    //查询爆款列表
    @GET("GetAllHot")
    Call<HotItem> getHotItem(@Query("groupSysNo") int groupSysNo,
                             @Query("pageIndex") int pageIndex,
                             @Query("pageSize") int pageSize);

    //获取单个视频的地址和封面
    @GET("GetResonse")
    Call<VideoResponse> getVideoResponse(@Query("fileName") String fileName);

    //捆绑银行卡方法
    @GET("SaveCrReceiptCard")
    Call<BindResult> getBindResult(@Query("id") int id,
                                   @Query("crCustomerSysNo") int crCustomerSysNo,
                                   @Query("receiptType") int receiptType,
                                   @Query("receiptBankName") String receiptBankName,
                                   @Query("receiptAccountNumber") String receiptAccountNumber,
                                   @Query("receiptBranchBankName") String receiptBranchBankName,
                                   @Query("ReceiptName") String ReceiptName,
                                   @Query("token") String token);

    //获取用户卡包信息
    @GET("GetCrReceiptCard")
    Call<UserCardInfo> getPayInfo(@Query("id") int id);

    //获取用户卡包数据
    @GET("GetCrReceiptCardList")
    Call<UserPayInfo> getUserCardList(@Query("id") int id,
                                      @Query("typeId") int typeId);

    //删除用户支付卡包
    @GET("DelCrReceiptCard")
    Call<DeletePayResult> deletePayType(@Query("id") int id);

    //获取冲榜佣金数据
    @GET("GetBrokerage")
    Call<Commission> getUserCommission(@Query("id") int id);

    //获取银行列表
    @GET("GetBank")
    Call<BankResult> getBankList();

    //提交提现申请
    @GET("UsercashAdd")
    Call<CashResult> getCashResult(@Query("pay_code") String pay_code,
                                   @Query("uid") int uid,
                                   @Query("cash_account") String cash_account,
                                   @Query("to_name") String to_name,
                                   @Query("to_bank") String to_bank,
                                   @Query("user_remark") String user_remark,
                                   @Query("cardId") int cardId,
                                   @Query("genre") int genre,
                                   @Query("token") String token,
                                   @Query("isIos") int isIos);

    //获取提现记录列表
    @GET("GetWithdrawalsList")
    Call<WithdrawalResult> getWithdrawalResult(@Query("uid") int uid,
                                               @Query("id") int id,
                                               @Query("status") int status);

    //获取提现详情
    @GET("GetDetail")
    Call<WithdrawalDetailsResult> getWithdrawalDetails(@Query("id") int id,
                                                       @Query("endDate") String endDate);

    //获取报名记录列表
    @GET("GetRewardLog")
    Call<ApplicationResult> getApplyResult(@Query("status") int status,
                                           @Query("crCustomerSysNo") String crCustomerSysNo,
                                           @Query("pageIndex") String pageIndex,
                                           @Query("BusinessType") int businessType);

    //提交申请任务的结果
    @POST("ApplicationReward")
    Call<SubmitApplicationResult> submitApplication(@Body SubmitApplication submitApplication);

    //获取所有的地址接口
    @GET("GetAllArea")
    Call<Area> getArea();

    //获取地址列表
    @GET("GetAddressList")
    Call<UserAddressList> getAddressList(@Query("id") int id);

    //设置默认地址
    @GET("SaveIsDefault")
    Call<SetDefaultResult> setDefault(@Query("id") int id,
                                      @Query("customerSysNo") int customerSysNo);

    //获取用户地址
    @GET("GetAddrs")
    Call<UserAddress> getUserAddress(@Query("customerSysNo") int customerSysNo);

    //单独请求某一个地址详情
    @GET("GetAddress")
    Call<UserSingleAddressResult> getSingleAddress(@Query("id") int id);

    //向服务器请求保存地址
    @GET("SaveAddrs")
    Call<BindAddressResult> bindAddress(@Query("id") int id,
                                        @Query("areaSysNo") int areaSysNo,
                                        @Query("customerSysNo") int customerSysNo,
                                        @Query("name") String name,
                                        @Query("gender") int gender,
                                        @Query("mobilePhoneNumber") String mobilePhoneNumber,
                                        @Query("streetAddress") String streetAddress,
                                        @Query("zipCode") String zipCode,
                                        @Query("isDefault") int isDefault);

    //请求地址数据的删除
    @GET("DelAddrs")
    Call<DeleteAddressResult> deleteAddress(@Query("id") int id);

    //获取任务分类数据
    @GET("GetDsTaskType")
    Call<MissionTypeResult> getMissionType(@Query("customerSysNo") int customerSysNo);

    //获取任务平台数据
    @GET("GetGroup")
    Call<MineMissionAd> getMineMissionAd();

    //获取任我所做的类型数据
    @GET("GetMyDsTaskCount")
    Call<TaskCountResult> getTaskCount(@Query("id") int id);

    //获取任我所做的分页数据
    @GET("GetMyDsTask")
    Call<MineMission> getMineMissionPager(@Query("id") int id,
                                          @Query("status") int status,
                                          @Query("pageIndex") int pageIndex);

    //向服务器提交领取任务请求
    @GET("GetDsTask")
    Call<MissionDetail> getMissionDetail(@Query("classId") int classId,
                                         @Query("pageIndex") int pageIndex,
                                         @Query("type") int type,
                                         @Query("dsTaskId") int dsTaskId);

    //获取任务领取分页的数据
    @GET("GetDsTaskDetail")
    Call<MissionDetailPagerResult> getMissionDetailPagerResult(@Query("dsTaskId") int dsTaskId);

    //向服务器提交申请任务
    @GET("CreateDsTaskOrderDetail")
    Call<ApplyMissionResult> getApplyMissionResult(@Query("orderId") int orderId,
                                                   @Query("screenshot") String screenshot);

    //获取任务物流单的数据
    @GET("Logistics")
    Call<MissionLogisticsResult> getMissionLogistics(@Query("id") int id);

    //任务分页数据
    @GET("GetDsTask")
    Call<MissionContentList> getMissionContentList(@Query("classId") int classId,
                                                   @Query("pageIndex") int pageIndex,
                                                   @Query("type") int type,
                                                   @Query("crCustomerSysNo") int crCustomerSysNo);

    //取消任务申请
    @GET("CancelDsTask")
    Call<CancelMissionResult> getCancelMissionResult(@Query("dsTaskOrderId") int dsTaskOrderId);

    //样品分页搜索数据
    @GET("GetDsSamplePackageSearch")
    Call<Sample> getSample(@Query("pageIndex") int pageIndex,
                           @Query("pageSize") int pageSize,
                           @Query("CaClassId") int CaClassId);

    //获取样品中心推荐数据
    @GET("GetRecomDsTask")
    Call<RecommendMission> getRecommendMission();

    //获取已申请样品的分页数据
    @GET("GetMyDsInspectionOrder")
    Call<MineSample> getSampleInfo(@Query("pageIndex") int pageIndex,
                                   @Query("pageSize") int pageSize,
                                   @Query("crCustomerSysNo") int crCustomerSysNo,
                                   @Query("status") int status,
                                   @Query("salesType") int salesType);

    //申请样品请求接口
    @GET("B2CApp/Common.svc/CustomeSsampleApplication")
    Call<ApplicationSample> sendApplication(@Query("customerSysNo") int customerSysNo,
                                            @Query("dsDealerMallProductId") int dsDealerMallProductId,
                                            @Query("dsSamplePackageId") int dsSamplePackageId,
                                            @Query("addsId") int addsId,
                                            @Query("orderSource") int orderSource,
                                            @Query("name") String name,
                                            @Query("mobilePhoneNumber") String mobilePhoneNumber,
                                            @Query("areaSysNo") int areaSysNo,
                                            @Query("address") String address,
                                            @Query("type") int type,
                                            @Query("code") String code,
                                            @Query("douYinLink") String douYinLink,
                                            @Query("dsTaskId") int dsTaskId,
                                            @Query("pop") int pop);
    //获取商品详情
    @GET("B2CApp/Product.svc/GoodsDescription")
    Call<ItemDetails> getItemDetails(@Query("dsDealerMallProductId") int dsDealerMallProductId);

    //获取我的订单数据
    @GET("GetSoOrder")
    Call<MineOrderInfo> getMineOrderInfo(@Query("id") int id,
                                         @Query("type") int type,
                                         @Query("pageIndex") int pageIndex);

    //物流详情的分页数据
    @GET("GetLgDeliveryType")
    Call<MineOrderInfo> getMineOrderLogistics(@Query("id") int id);

    //确认收货的申请接口
    @GET("ConfirmReceipt")
    Call<ConfirmReceive> confirmReceive(@Query("id") int id,
                                        @Query("status") int status);

    //获取支付明细的列表
    @GET("GetFnBillDetailList")
    Call<DetailIncome> getDetailIncome(@Query("pageIndex") int pageIndex,
                                       @Query("customerSysNo") int customerSysNo,
                                       @Query("date") String date);

    //请求专属礼包的数据
    @GET("GetDsDealerMallProduct")
    Call<PackageDetails> getPackageDetails(@Query("dsSamplePackageId") int dsSamplePackageId);

    //确认收货的借口
    @GET("UpdateSoOrder")
    Call<ConfirmReceive> confirmReceive(@Query("sysno") int sysno);

    //获取下级列表
    @GET("Subordinate")
    Call<com.alex.yunzhubo.model.Subordinate> getSubordinate(@Query("customerSysNo") int customerSysNo,
                                                             @Query("pageIndex") int pageIndex,
                                                             @Query("type") int type);
    //获取下级总数据
    @GET("SubordinateCount")
    Call<SubordinateCount> getSubordinateCount(@Query("customerSysNo") int customerSysNo);

    //获取物流详情数据
    @GET("GetExpress")
    Call<LogisticsInfo> getLogisticsInfo(@Query("dsInspectionOrderId") int mId);

    //获取物流数据
    @GET("GetSoOrderExpress")
    Call<LogisticsDetailResult> getLogisticsDetail(@Query("soSysNo") int mId);

    //获取广告详情
    @GET("GetFeAdvertGroup")
    Call<MasterAdResult> getMasterAd();

    //获取去水印链接
    @GET("Watermark")
    Call<ClearWaterMarkResult> getNoWaterMarkLink(@Query("url") String inputLink);

    //模糊搜索
    @GET("B2CApp/Product.svc/GetDsDealerMallProducts")
    Call<HomeContent> doSearch(@Query("key") String key,
                               @Query("pageIndex") int pageIndex,
                               @Query("pageSize") int pageSize);
    //分类商品列表/
    @GET("B2CApp/Product.svc/GetDsDealerMallProducts")
    Call<HomeContent> getHomeContent(@Query("categorySysNo") int sysno,
                                     @Query("pageIndex")  int pageIndex,
                                     @Query("pageSize")  int pageSize);
}
