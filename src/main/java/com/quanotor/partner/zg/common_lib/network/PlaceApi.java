/*
 * Declares, for Retrofit, the HTTP calls the app makes to its backend for place, office, land,
 * storehouse, shop, user and home-screen data. Each method binds one POST path to a request
 * object, which is sent as the body, and to a typed reply. Calling a method only builds an RxJava
 * Observable, and a request is sent each time that Observable is subscribed. Each reply is wrapped
 * twice: first in Retrofit's Response, which keeps the HTTP status, headers and error body, then
 * in ApiResponse or ApiResponse2, the backend's own envelope around the payload. The methods share
 * no state and impose no call order on one another.
 */
package com.quanotor.partner.zg.common_lib.network;

import com.quanotor.partner.zg.common_lib.bean.ReqAddMessageFirst;
import com.quanotor.partner.zg.common_lib.bean.ReqAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChat;
import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChatPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqChatByAccId;
import com.quanotor.partner.zg.common_lib.bean.ReqCityCode;
import com.quanotor.partner.zg.common_lib.bean.ReqConsultant;
import com.quanotor.partner.zg.common_lib.bean.ReqConsultantDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqCustomerInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqDiskInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqDistributeDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqFeedBack;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqFlash;
import com.quanotor.partner.zg.common_lib.bean.ReqHotWord;
import com.quanotor.partner.zg.common_lib.bean.ReqHouseArea;
import com.quanotor.partner.zg.common_lib.bean.ReqLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ReqLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ReqLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqMapListBean;
import com.quanotor.partner.zg.common_lib.bean.ReqMd5;
import com.quanotor.partner.zg.common_lib.bean.ReqMyAttentionBean;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ReqPhoneInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqPlazaRelease;
import com.quanotor.partner.zg.common_lib.bean.ReqPriceList;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendDetailMessage;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendList;
import com.quanotor.partner.zg.common_lib.bean.ReqRomeDetailID;
import com.quanotor.partner.zg.common_lib.bean.ReqSaleHouseModelDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqSaleHouseModelList;
import com.quanotor.partner.zg.common_lib.bean.ReqSaveLocation;
import com.quanotor.partner.zg.common_lib.bean.ReqSquarePublishId;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreDetailBean;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreList;
import com.quanotor.partner.zg.common_lib.bean.ReqThirdLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqUpdateUserInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqVersion;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.bean.ResAllCity;
import com.quanotor.partner.zg.common_lib.bean.ResAppSkinBean;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResConsultantBean;
import com.quanotor.partner.zg.common_lib.bean.ResConsultantDetail;
import com.quanotor.partner.zg.common_lib.bean.ResDirectly;
import com.quanotor.partner.zg.common_lib.bean.ResDiskInfo;
import com.quanotor.partner.zg.common_lib.bean.ResDistributeDetail;
import com.quanotor.partner.zg.common_lib.bean.ResEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResFlash;
import com.quanotor.partner.zg.common_lib.bean.ResGetChatByAccId;
import com.quanotor.partner.zg.common_lib.bean.ResGetHotLine;
import com.quanotor.partner.zg.common_lib.bean.ResH5UrlConfig;
import com.quanotor.partner.zg.common_lib.bean.ResHomeInfo;
import com.quanotor.partner.zg.common_lib.bean.ResHomeLogoUrl;
import com.quanotor.partner.zg.common_lib.bean.ResHomeShowDemand;
import com.quanotor.partner.zg.common_lib.bean.ResHotWord;
import com.quanotor.partner.zg.common_lib.bean.ResHouseAreaBean;
import com.quanotor.partner.zg.common_lib.bean.ResInviteCode;
import com.quanotor.partner.zg.common_lib.bean.ResLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ResLandListBean;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.bean.ResMapListBean;
import com.quanotor.partner.zg.common_lib.bean.ResMyAttentionListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseAreaSection;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceDetail;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeSearch;
import com.quanotor.partner.zg.common_lib.bean.ResPriceListBean;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendDetail;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendDetailMessage;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendListBean;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelBean;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelListBean;
import com.quanotor.partner.zg.common_lib.bean.ResSendImgCode;
import com.quanotor.partner.zg.common_lib.bean.ResSquarePublishDetailBean;
import com.quanotor.partner.zg.common_lib.bean.ResSquareRentSaleListBean;
import com.quanotor.partner.zg.common_lib.bean.ResStoreDetail;
import com.quanotor.partner.zg.common_lib.bean.ResStoreListBean;
import com.quanotor.partner.zg.common_lib.bean.ResSubmissionDemand;
import com.quanotor.partner.zg.common_lib.bean.ResTagListBean;
import com.quanotor.partner.zg.common_lib.bean.ResUrlConfigShare;
import com.quanotor.partner.zg.common_lib.bean.ResVersionBean;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResWorkshopDetail;
import com.quanotor.partner.zg.common_lib.bean.ResultMd5;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

/**
 * Retrofit builds the implementation of this interface at runtime, and returning Observable
 * requires an RxJava 2 call adapter on the Retrofit instance that creates it. Because every reply
 * type is Response<...>, a non-2xx status still arrives through onNext, with isSuccessful() false,
 * body() null and the error body available. Only I/O and body-conversion failures reach onError,
 * so callers must check the status before reading the envelope. ApiResponse2 is used only where
 * the payload is a JSON list, as in getHouseAreas and listPrices. searchWareHouseItems and
 * searchWareHouses declare the same path, body type and reply type, so either one sends an
 * identical request.
 */
public interface PlaceApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the full base URL, including
     * any path the base URL has. For a base URL whose path is /api/, this call goes to
     * /api/place/disk/add. ReqDiskInfo is serialized as the body by whatever converter the
     * Retrofit instance has, and the payload inside the envelope is read as ResDiskInfo.
     */
    @POST("place/disk/add")
    Observable<Response<ApiResponse<ResDiskInfo>>> addDisk(@Body ReqDiskInfo reqDiskInfo);

    /**
     * A leading slash makes Retrofit resolve the path against the host root and drop any path
     * segment of the base URL. For a base URL whose path is /api/, this call goes to
     * /place/demand/plazaRelease and not to /api/place/demand/plazaRelease, so relative and
     * absolute paths in this interface only agree when the base URL has no path of its own. The
     * same ReqPlazaRelease type is also sent by diskPlazaRelease to /place/disk/plazaRelease,
     * which reads its reply as SerializableHolder, while this call reads ResDirectly, the same
     * payload type that listDirectly returns.
     */
    @POST("/place/demand/plazaRelease")
    Observable<Response<ApiResponse<ResDirectly>>> plazaRelease(@Body ReqPlazaRelease reqPlazaRelease);

    /**
     * 按城市获取商圈(区域下属的)
     */
    @POST("/pub/area/getCityAreaBusiness")
    Observable<Response<ApiResponse<ResAreaBusinessByCity>>> getAreaBusinessByCity(@Body ReqAreaBusinessByCity reqCityCode);

    /**
     * 获取房源面积列表
     *
     * @param reqHouseArea
     */
    @POST("zg/place/house/getHouseAreas")
    Observable<Response<ApiResponse2<List<ResHouseAreaBean>>>> getHouseAreas(@Body ReqHouseArea reqHouseArea);

    /**
     * 获得城市里的地铁线路
     *
     * @param lineMetroByCity
     */
    @POST("/pub/area/getMetroLine")
    Observable<Response<ApiResponse<ResLineMetroByCity>>> getLineMetroByCity(@Body ReqLineMetroByCity lineMetroByCity);

    /**
     * 按城市获取全部区域包含商圈
     */
    @POST("pub/area/getCityAreaTownByCity")
    Observable<Response<ApiResponse<ResAreaTownByCity>>> getAreaTownByCity(@Body ReqAreaTownByCity reqCityCode);

    /**
     * 首页信息接口
     */
    @POST("place/home/info")
    Observable<Response<ApiResponse<ResHomeInfo>>> getHomeInfo(@Body ReqCityCode reqCityCode);

    
    /**
     * 首页热线
     */
    @POST("place/city/tel/hotLine")
    Observable<Response<ApiResponse<ResGetHotLine>>> getHotLine(@Body ReqCityCode reqCityCode);
    
    /**
     * 获取顾问列表
     */
    @POST("place/consultant/list")
    Observable<Response<ApiResponse<ResConsultantBean>>> listConsultants(@Body ReqConsultant cityCode);

    /**
     * 按条件搜索顾问列表
     */
    @POST("/place/consultant/search")
    Observable<Response<ApiResponse<ResConsultantBean>>> searchConsultants(@Body ReqConsultant cityCode);
    
    
    /**
     * 获取顾问数据
     */
    @POST("place/user/info")
    Observable<Response<ApiResponse<ResConsultantDetail>>> getConsultantDetail(@Body ReqConsultantDetail reqConsultantDetail);

    /**
     * 查询这些聊天id存不存在
     *
     * @param reqAccIds
     */
    @POST("placeuser/chat/getChatsByAccIds")
    Observable<Response<ApiResponse<ResGetChatByAccId>>> getChatsByAccId(@Body ReqChatByAccId reqAccIds);


    /**
     * 创建聊天室
     *
     * @param friendId
     */
    @POST("place/im/add")
    Observable<Response<ApiResponse<SerializableHolder>>> addMessage(@Body ReqAddMessageFirst friendId);

    /**
     * 添加拨打电话记录
     *
     * @param reqCallPhone
     */
    @POST("place/extension/add")
    Observable<Response<ApiResponse<SerializableHolder>>> addExtension(@Body ReqCallPhone reqCallPhone);


    /**
     * 广场租售接口列表
     */
    @POST("/place/release/rentSaleList")
    Observable<Response<ApiResponse<ResSquareRentSaleListBean>>> listRentSales(@Body ReqSquareRentSaleBean reqSquareRentSaleBean);


    /**
     * 广场我的租售接口列表
     */
    @POST("/place/release/myRentSaleList")
    Observable<Response<ApiResponse<ResSquareRentSaleListBean>>> listMyRentSales(@Body ReqSquareRentSaleBean reqSquareRentSaleBean);
    
    
   /**
     * 广场租售接口详情
     */
    @POST("/place/release/rentSaleDetail")
    Observable<Response<ApiResponse<ResSquarePublishDetailBean>>> getRentSaleDetail(@Body ReqSquarePublishId reqSquarePublishId);

    
     /**
     * 广场租售删除
     */
    @POST("/place/release/deleteRentSale")
    Observable<Response<ApiResponse<SerializableHolder>>> deleteRentSale(@Body ReqSquarePublishId reqSquarePublishId);
    
    //--------------------园区
    
    /**
     * 获取园区条件设置列表
     *
     * @param reqPhone
     */
    @POST("place/office/conditions")
    Observable<Response<ApiResponse<ResFiltrateData>>> getOfficeConditions(@Body ReqFiltrateData reqPhone);
    
     /**
     * 园区详情
     */
    @POST("place/office/detail")
    Observable<Response<ApiResponse<ResOfficeDetail>>> getOfficeDetail(@Body ReqRomeDetailID reqRomeDetailID);
    
    /**
     * 获取园区分页数据
     *
     * @param reqOfficeHouseListBean
     */
    @POST("place/office/list")
    Observable<Response<ApiResponse<ResOfficeBuildListBean>>> listOfficeBuildings(@Body ReqOfficeBuildList reqOfficeHouseListBean);
    
    /**
     * 搜索园区分页数据
     *
     * @param reqOfficeHouseListBean
     */
    @POST("place/office/search")
    Observable<Response<ApiResponse<ResOfficeSearch>>> searchOffices(@Body ReqOfficeSearch reqOfficeHouseListBean);
    
    
    //--------------------楼宇
    
    
    /**
     * 获取楼栋条件设置列表
     *
     * @param reqPhone
     */
    @POST("/place/buildingEs/conditions")
    Observable<Response<ApiResponse<ResFiltrateData>>> getOfficeBuildingConditions(@Body ReqFiltrateData reqPhone);
    
    /**
     * 搜索楼栋分页数据
     *
     * @param reqOfficeHouseListBean
     */
    @POST("/place/buildingEs/search")
    Observable<Response<ApiResponse<ResOfficeHouseListBean>>> searchOfficeHouses(@Body ReqOfficeHouseSearch reqOfficeHouseListBean);
    
    
    /**
     * 获取楼栋分页数据
     *
     * @param reqOfficeHouseListBean
     */
    @POST("/place/buildingEs/list")
    Observable<Response<ApiResponse<ResOfficeHouseListBean>>> listOfficeHouses(@Body ReqOfficeHouseListBean reqOfficeHouseListBean);
    
   /**
     * 获取楼栋详情
     *
     * @param reqOfficeHouseDetail
     */
    @POST("/place/buildingEs/detail")
    Observable<Response<ApiResponse<ResOfficeHouseDetail>>> getOfficeHouseDetail(@Body ReqOfficeHouseDetail reqOfficeHouseDetail);
    
   
    /**
     * 通过楼栋编号获取楼栋可选房源
     *
     * @param reqOfficeHouseDetail
     */
    @POST("/place/buildingEs/resouceSearch")
    Observable<Response<ApiResponse<ResOfficeHouseAreaSection>>> searchOfficeResources(@Body ReqOfficeHouseDetail reqOfficeHouseDetail);
    
    //--------------------写字楼
    
    
    /**
     * 获取写字楼条件设置列表
     *
     * @param reqPhone
     */
    @POST("/place/buildResources/conditions")
    Observable<Response<ApiResponse<ResFiltrateData>>> getBuildResourcesConditions(@Body ReqFiltrateData reqPhone);
    
    /**
     * 写字楼分页数据
     *
     * @param reqOfficeResourceList
     */
    @POST("/place/buildResources/list")
    Observable<Response<ApiResponse<ResOfficeResourceListBean>>> listOfficeResources(@Body ReqOfficeResourceList reqOfficeResourceList);
    
    /**
     * 写字楼详情
     *
     * @param reqOfficeResourceDetail
     */
    @POST("/place/buildResources/detail")
    Observable<Response<ApiResponse<ResOfficeResourceDetail>>> getOfficeResourceDetail(@Body ReqOfficeResourceDetail reqOfficeResourceDetail);
    
    

    /**
     * 判断文件md5是否存在
     *
     * @param reqMd5
     */
    @POST("place/file/md5")
    Observable<Response<ApiResponse<ResultMd5>>> checkFileMd5(@Body ReqMd5 reqMd5);


    /**
     * 获取城市列表数据
     *
     * @param reqVersion
     */
    @POST("pub/area/getAllCity")
    Observable<Response<ApiResponse<ResAllCity>>> listAllCities(@Body ReqVersion reqVersion);


    /**
     * The reply payload is read as ResFlash, the same type getPlaque uses, so one parser serves
     * both home calls and a change to ResFlash's fields changes what both of them decode. The path
     * is relative, so it follows the base URL's own path. The body parameter is named reqCityCode
     * but has type ReqFlash.
     */
    @POST("place/home/getFlash")
    Observable<Response<ApiResponse<ResFlash>>> getFlash(@Body ReqFlash reqCityCode);

    /**
     * Sends the same ReqFlash body type as getFlash and reads the same ResFlash payload, under a
     * different relative path in the same place/home group. Only the path tells the two requests
     * apart, and the caller has to know which endpoint filled a given ResFlash. As with every
     * method here, an HTTP error status arrives as a Response whose body is null, not as an
     * onError signal.
     */
    @POST("place/home/getPlaque")
    Observable<Response<ApiResponse<ResFlash>>> getPlaque(@Body ReqFlash reqFlash);

    /**
     * 厂房详情
     */
    @POST("place/house/detail")
    Observable<Response<ApiResponse<ResWorkshopDetail>>> getWorkshopDetail(@Body ReqLandDetail reqLandDetail);


    /**
     * 重置登录状态
     */
    @POST("placeuser/user/logout")
    Observable<Response<ApiResponse<SerializableHolder>>> logout(@Body SerializableHolder reqMd5);


    /**
     * 发送登录验证码
     */
    @POST("placeuser/user/code")
    Observable<Response<ApiResponse<SerializableHolder>>> sendLoginCode(@Body ReqLoginCheckCode reqLoginCheckCode);

    /**
     * 发送验证码需要的图片验证码
     */
    @POST("placeuser/user/sendImgCode")
    Observable<Response<ApiResponse<ResSendImgCode>>> sendImgCode(@Body ReqLoginCheckCode reqLoginCheckCode);

    /**
     * 登录
     */
    @POST("placeuser/user/login")
    Observable<Response<ApiResponse<ResLogin>>> login(@Body ReqLogin reqLogin);


    /**
     * 极光登录
     */
    @POST("/placeuser/user/jgLogin")
    Observable<Response<ApiResponse<ResLogin>>> loginJg(@Body ReqLogin reqLogin);

    /**
     * 检测验证toke是否能够进入app
     *
     * @param reqLogin
     */
    @POST("placeuser/user/valToken")
    Observable<Response<ApiResponse<ResLogin>>> validateToken(@Body SerializableHolder reqLogin);

    /**
     * 快速登录
     */
    @POST("placeuser/user/thirdLogin")
    Observable<Response<ApiResponse<ResLogin>>> thirdLogin(@Body ReqThirdLogin reqThirdLogin);

    /**
     * 快速登录 绑定手机
     */
    @POST("placeuser/user/bindThird")
    Observable<Response<ApiResponse<ResLogin>>> bindThirdPhone(@Body ReqBindWeChatPhone reqWeChatLogin);


    /**
     * 更新全部用户信息
     *
     * @param reqLogin
     */
    @POST("placeuser/user/update")
    Observable<Response<ApiResponse<SerializableHolder>>> updateUserInfo(@Body ReqUpdateUserInfo reqLogin);


    /**
     * 设置邀请码
     */
    @POST("placeuser/user/setInviteCode")
    Observable<Response<ApiResponse<SerializableHolder>>> setInviteCode(@Body ResInviteCode resInviteCode);


    /**
     * 首页推荐位
     */
    @POST("zg/place/house/getSaleHouseList")
    Observable<Response<ApiResponse<ResRecommendListBean>>> listRecommends(@Body ReqRecommendList reqScreen);

    /**
     * 通过房源id 获取详情
     *
     * @param reqRomeDetailID
     */
    @POST("zg/place/house/getHouseDetail")
    Observable<Response<ApiResponse<ResRecommendDetail>>> getRecommendDetail(@Body ReqRecommendDetail reqRomeDetailID);

    /**
     * 通过房源id 获取详情留言
     *
     * @param reqRomeDetailID
     */
    @POST("zg/place/house/getHouseDetailMessage")
    Observable<Response<ApiResponse<ResRecommendDetailMessage>>> getRecommendDetailMessage(@Body ReqRecommendDetailMessage reqRomeDetailID);

    /**
     * 获取自持型房源列表
     *
     * @param reqSaleHouseModelList
     */
    @POST("zg/place/house/getSaleHouseModelList")
    Observable<Response<ApiResponse<ResSaleHouseModelListBean>>> listSaleHouseModels(@Body ReqSaleHouseModelList reqSaleHouseModelList);
    
     /**
     * 获取自持型房源实况
     *
     * @param reqSaleHouseModelDetail
     */
    @POST("zg/place/house/getSaleHouseModelDetail")
    Observable<Response<ApiResponse<ResSaleHouseModelBean>>> getSaleHouseModelDetail(@Body ReqSaleHouseModelDetail reqSaleHouseModelDetail);

    /**
     * 检索价格范围
     *
     * @param reqScreen
     */
    @POST("zg/place/paramConfig/list")
    Observable<Response<ApiResponse2<List<ResPriceListBean.PriceBean>>>> listPrices(@Body ReqPriceList reqScreen);

    /**
     * 获取首页模块
     *
     * @param reqVersion
     */
    @POST("place/home/selection")
    Observable<Response<ApiResponse<ResHomeShowDemand>>> getHomeSelection(@Body SerializableHolder reqVersion);


    /**
     * 厂房列表
     *
     * @param reqCityCode
     */
    @POST("place/house/list")
    Observable<Response<ApiResponse<ResFactoryListBean>>> listFactories(@Body ReqFactoryList reqCityCode);

    /**
     * 提交用户信息
     */
    @POST("/place/demand/append")
    Observable<Response<ApiResponse<ResSubmissionDemand>>> appendDemand(@Body ReqCustomerInfo customerInfo);

     /**
     * 获取帮你代挂委托数
     */
    @POST("/place/demand/getEntrustCount")
    Observable<Response<ApiResponse<ResEntrustCount>>> getEntrustCount(@Body ReqEntrustCount entrustCount);
    
    /**
     * 获取土地具体信息
     */
    @POST("place/land/detail")
    Observable<Response<ApiResponse<ResLandDetail>>> getLandDetail(@Body ReqLandDetail reqLandDetail);

    /**
     * 土地列表
     */
    @POST("place/land/list")
    Observable<Response<ApiResponse<ResLandListBean>>> listLands(@Body ReqLandList reqCityCode);

    /**
     * 土地搜索条件列表
     */
    @POST("place/land/conditions")
    Observable<Response<ApiResponse<ResFiltrateData>>> getLandConditions(@Body ReqFiltrateData reqPhone);

    /**
     * 厂房搜索条件列表
     */
    @POST("place/house/conditions")
    Observable<Response<ApiResponse<ResFiltrateData>>> getHouseConditions(@Body ReqFiltrateData reqPhone);

    /**
     * 仓库搜索条件列表
     */
    @POST("place/storehouse/conditions")
    Observable<Response<ApiResponse<ResFiltrateData>>> getStorehouseConditions(@Body ReqFiltrateData reqPhone);

    /**
     * 门店搜索条件列表
     */
    @POST("/place/shops/conditions")
    Observable<Response<ApiResponse<ResFiltrateData>>> getShopConditions(@Body ReqFiltrateData reqPhone);

    /**
     * 添加意见反馈
     *
     * @param reqFeedBack
     */
    @POST("place/feedback/add")
    Observable<Response<ApiResponse<SerializableHolder>>> addFeedback(@Body ReqFeedBack reqFeedBack);


    /**
     * 保存位置
     */
    @POST("/place/location/save")
    Observable<Response<ApiResponse<SerializableHolder>>> saveLocation(@Body ReqSaveLocation reqSaveLocation);


    /**
     * 获取帮你代挂数据
     *
     * @param resCityCode
     */
    @POST("/place/directly/list")
    Observable<Response<ApiResponse<ResDirectly>>> listDirectly(@Body SerializableHolder resCityCode);
    
    /**
     * 获取房源标签集合
     */
    @POST("/place/house/tagList")
    Observable<Response<ApiResponse<ResTagListBean>>> listHouseTags(@Body SerializableHolder resHouseTagList);

    /**
     * 获取分发地图数据
     *
     * @param placePortFile
     */
    @POST("/place/distribution/getList")
    Observable<Response<ApiResponse<ResMapListBean>>> listMapDistributions(@Body ReqMapListBean placePortFile);


    /**
     * 获取分发详情
     *
     * @param placePortFile
     */
    @POST("/place/distribution/detail")
    Observable<Response<ApiResponse<ResDistributeDetail>>> getDistributeDetail(@Body ReqDistributeDetail placePortFile);

    /**
     * 获取我的关注的分页列表
     *
     * @param resDistributeDetail
     */
    @POST("place/houseConcern/list")
    Observable<Response<ApiResponse<ResMyAttentionListBean>>> listAttentions(@Body ReqMyAttentionBean resDistributeDetail);

    /**
     * 关注
     */
    @POST("place/houseConcern/add")
    Observable<Response<ApiResponse<SerializableHolder>>> addAttention(@Body ReqAttention sub);

    /**
     * 取消关注
     */
    @POST("place/houseConcern/cancel")
    Observable<Response<ApiResponse<SerializableHolder>>> cancelAttention(@Body ReqAttention sub);

    /**
     * 账号注销
     */
    @POST("/placeuser/user/cancellation")
    Observable<Response<ApiResponse<SerializableHolder>>> cancelAccount(@Body SerializableHolder serializableHolder);

    /**
     * Sends a SerializableHolder as the body. The same holder type is the body for several other
     * calls here, including logout, validateToken, getHomeSelection and the urlConfig calls, and
     * it is the reply payload for many write-style calls such as addFeedback and deleteDisk. The
     * reply payload of this call is read as ResVersionBean. The path is relative, so it follows
     * the base URL's own path.
     */
    @POST("place/version/get")
    Observable<Response<ApiResponse<ResVersionBean>>> getVersion(@Body SerializableHolder serializableHolder);

    /**
     * 登录后绑定微信
     *
     * @param weChatBind
     */
    @POST("/placeuser/user/bindWxAfterLogin")
    Observable<Response<ApiResponse<SerializableHolder>>> bindWeChat(@Body ReqBindWeChat weChatBind);

    /**
     * 解绑微信
     */
    @POST("/placeuser/user/untyingWx")
    Observable<Response<ApiResponse<SerializableHolder>>> unbindWeChat(@Body SerializableHolder weChatBind);

    /**
     * 埋点信息上传
     *
     * @param reqPhone
     */
    @POST("third/ads/app/add")
    Observable<Response<ApiResponse<SerializableHolder>>> addAdsAppInfo(@Body ReqPhoneInfo reqPhone);

    /**
     * 获取App皮肤
     *
     * @param reqUploadUmInfo
     */
    @POST("/place/home/getSkin")
    Observable<Response<ApiResponse<ResAppSkinBean>>> getSkin(@Body SerializableHolder reqUploadUmInfo);


    /**
     * 仓库搜索
     */
    @POST("/place/storehouse/search")
    Observable<Response<ApiResponse<ResWareHouseListBean>>> searchWareHouseItems(@Body ReqWareHouseList reqWareHouseList);

    /**
     * 仓库分页
     *
     * @param reqWareHouseList
     */
    @POST("/place/storehouse/search")
    Observable<Response<ApiResponse<ResWareHouseListBean>>> searchWareHouses(@Body ReqWareHouseList reqWareHouseList);

    /**
     * 仓库详情
     *
     * @param reqWareHouseDetail
     */
    @POST("/place/storehouse/detail")
    Observable<Response<ApiResponse<ResWareHouseDetail>>> getWareHouseDetail(@Body ReqWareHouseDetail reqWareHouseDetail);

    /**
     * 获取门店分页数据
     *
     * @param reqStoreList
     */
    @POST("/place/shops/search")
    Observable<Response<ApiResponse<ResStoreListBean>>> searchStores(@Body ReqStoreList reqStoreList);

    /**
     * 门店详情
     *
     * @param reqStoreDetail
     */
    @POST("/place/shops/detail")
    Observable<Response<ApiResponse<ResStoreDetail>>> getStoreDetail(@Body ReqStoreDetailBean reqStoreDetail);


    /**
     * 广场租售供应
     *
     * @param reqStorehouseDisk
     */
    @POST("/place/disk/plazaRelease")
    Observable<Response<ApiResponse<SerializableHolder>>> diskPlazaRelease(@Body ReqPlazaRelease reqStorehouseDisk);


    /**
     * 供应列表
     *
     * @param reqStorehouseDisk
     */
    @POST("/place/release/diskSourceList")
    Observable<Response<ApiResponse<ResSquareRentSaleListBean>>> listDiskSources(@Body ReqSquareRentSaleBean reqStorehouseDisk);

    /**
     * 供应数据
     */
    @POST("/place/release/diskSourceDetail")
    Observable<Response<ApiResponse<ResSquarePublishDetailBean>>> getDiskSourceDetail(@Body ReqSquarePublishId reqStorehouseDisk);

    /**
     * 我的供应数据
     */
    @POST("/place/release/myDiskSourceList")
    Observable<Response<ApiResponse<ResSquareRentSaleListBean>>> listMyDiskSources(@Body ReqSquareRentSaleBean reqStorehouseDisk);

    /**
     * 删除供应数据
     */
    @POST("/place/release/deleteDisk")
    Observable<Response<ApiResponse<SerializableHolder>>> deleteDisk(@Body ReqSquarePublishId reqStorehouseDisk);

    /**
     * The leading slash resolves this path against the host root, not the base URL's path, like
     * the other paths here that start with a slash. ReqHotWord is the body, and the payload is
     * read as ResHotWord, a type no other method in this interface returns.
     */
    @POST("/place/shop/hotWords")
    Observable<Response<ApiResponse<ResHotWord>>> getHotWords(@Body ReqHotWord reqHotWord);

    /**
     * 获取分享地址
     *
     * @param serializableHolder
     */
    @POST("place/urlConfig/share")
    Observable<Response<ApiResponse<ResUrlConfigShare>>> getShareUrlConfig(@Body SerializableHolder serializableHolder);

    /**
     * Sends the same SerializableHolder body type as getShareUrlConfig and getHomeControls. The
     * three calls differ only in path and in the payload type they decode: ResH5UrlConfig here,
     * ResUrlConfigShare and ResHomeLogoUrl there. All three use relative paths, so they stay under
     * the base URL's own path, next to their place/urlConfig and place/home siblings.
     */
    @POST("place/urlConfig/get")
    Observable<Response<ApiResponse<ResH5UrlConfig>>> getH5UrlConfig(@Body SerializableHolder serializableHolder);

    /**
     * 获取首页Logo链接
     *
     * @param serializableHolder
     */
    @POST("place/home/getControls")
    Observable<Response<ApiResponse<ResHomeLogoUrl>>> getHomeControls(@Body SerializableHolder serializableHolder);
}
