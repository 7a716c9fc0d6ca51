/*
 * Central registry of server endpoint strings, plus the JSON media type for request bodies. Most
 * entries are relative paths starting with "/". The five agreement and policy pages are absolute
 * URLs on the same host. The fields are non-final statics, so any of them can be reassigned at
 * runtime. API_GET_GROUP_MEMBER and API_GET_GROUP_MEMBER_DATA hold the same path, so a change to
 * that route must update both. API_CHECK_ORDER_STATUS ends with "/", so anything appended to it
 * becomes a further path segment.
 */
package com.qualezo.note.global;

import okhttp3.MediaType;

/**
 * @Description: 所有网络URL统一管理类
 */
public class GlobalUrl {

    public static String BASE_URL = "http://service.example";

    /**
     * Parsed once at class load. OkHttp's MediaType.parse returns null for a malformed string, but
     * this well-formed value yields application/json with a UTF-8 charset, for use when wrapping a
     * JSON string in a RequestBody.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    /**
     * wifi连接请求校验(测试)
     */
    public static String API_USER_DATA = "/index.php?tn=online_3_dg";


    /**
     * 获取验证码
     */
    public static String API_GET_VERIFICATION = "/admin/apply/sendSMS";

    /**
     * 登录/注册
     */
    public static String API_LOGIN = "/admin/apply/registerOrLoginVo";

    /**
     * 忘记密码
     */
    public static String API_FORGET_PASSWORD = "/admin/apply/forget";

    /**
     * 设置新密码
     */
    public static String API_UPDATE_PASSWORD = "/admin/apply/updatePassword";

    /**
     * 退出登录
     */
    public static String API_LOGOUT = "/admin/apply/logOut";

    /**
     * 编辑个人信息
     */
    public static String API_EDIT_PERSONAL_INFO = "/admin/apply/editUserInfo";

    /**
     * 文件上传
     */
    public static String API_FILE_UPLOAD = "/admin/apply/fileUpload";


    /**
     * 用户协议
     */
    public static String API_USER_PROTOCOL = "http://service.example/work/UserAgreement.html";

    /**
     * 隐私协议
     */
    public static String API_PRIVACY_PROTOCOL = "http://service.example/work/PrivacyAgreement.html";

    /**
     * 权限描述
     */
    public static String API_PERMISSION_DESCRIPTION = "http://service.example/work/Description.html";

    /**
     * 第三方信息清单
     */
    public static String API_THIRD_PARTY_INFORMATION_MANIFEST = "http://service.example/work/Information.html";

    /**
     * 注销账户
     */
    public static String API_ACCOUNT_LOGOUT = "http://service.example/work/TheCancellation.html";




    /*主页面*/

    /**
     * 日历
     */
    public static String API_CALENDAR = "/admin/apply/getMonthScheduleList";

    /**
     * 即将到期的日历
     */
    public static String API_EXPIRE_CALENDAR = "/admin/apply/getExpireSchedule";



    /**
     * 所有笔记本
     */
    public static String API_ALL_BOOK = "/admin/apply/getAllBook";

    /**
     * 获取云笔记本
     */
    public static String API_CLOUD_BOOK = "/admin/apply/getCloudBook";

    /**
     * 添加云笔记本
     */
    public static String API_ADD_BOOK = "/admin/apply/addCloudBook";


    /**
     * 根据ids 获取笔记本
     */
    public static String API_GET_NOTE_CLOUD_BOOK = "/admin/apply/getNoteCloudBook";


    /**
     * 获取笔记信息
     */
    public static String API_GET_NOTE_INFO = "/admin/apply/getNoteInfo";


    /**
     * 获取pointCode 用于连笔(用于码数据)
     */
    public static String API_GET_BOOK_POINT_CODE = "/admin/apply/getBookPointCode";

    /**
     * 获取pointCode 用于连笔(更根id)
     */
    public static String API_GET_BOOK_POINT_CODE_ID = "/admin/apply/getPointCodeData";


    /***
     * 上传点阵
     */
    public static String API_UPLOAD_DOT = "/admin/apply/writeTask";

    /**
     * 云笔记本收藏
     */
    public static String API_COLLECT_BOOK = "/admin/apply/cloudBookCollections";

    /**
     * 保存笔记本标注
     */
    public static String API_SAVE_BOOK_MARK = "/admin/apply/saveBookmark";

    /**
     * 分享组共享笔记本
     */
    public static String API_ADD_GROUP_SHARE_BOOK = "/admin/apply/addGroupBook";


    /**
     * 获取缩略页
     */
    public static String API_GET_THUMBNAIL = "/admin/apply/getShrinkIconList";

    /**
     * 获取标注
     */
    public static String API_GET_MARK = "/admin/apply/getBookmarks";

    /**
     * 通过二维码id和pageCode 获取点阵
     */
    public static String API_GET_POINT_CODE_DATA_ID = "/admin/apply/getPointCodeDataId";

    /**
     * 云笔记本图片删除
     */
    public static String API_DELETED_POINT_CODE = "/admin/apply/deletedPointCode";

    /**
     * 获取消息中心群组信息
     */
    public static String API_GET_MESSAGE_GROUP_INFO = "/admin/apply/getUserInfoByUserId";

    /**
     * 添加或删除管理员
     */
    public static String API_ADD_OR_DELETED_ADMIN = "/admin/apply/addOrDelAdministrator";

    /**
     * 判断笔记是否被收藏
     */
    public static String API_IS_COLLECTION = "/admin/apply/isCollection";


    /**
     * 通过ids查询素材
     */
    public static String API_GET_NOTE_TEA_MATERIAL_BY_ID = "/admin/apply/getNoteTeaMaterialById";

    /**
     * 更改笔记名称
     */
    public static String API_RENAME_BOOK = "/admin/apply/updateCloudBookName";


    /**
     * 设置笔记本封闭/开放
     */
    public static String API_SEALED_BOOK = "/admin/apply/setBookSealed";
    /**
     * 获取书页信息
     */
    public static String API_AUTO_SEALED = "/admin/apply/getPageData";
    /**
     * 云笔记本删除
     */
    public static String API_DELETE_BOOK = "/admin/apply/deletedCloudBookById";
    /**
     * 点评图标保存
     */
    public static String API_SAVE_WRITE_ICON = "/admin/apply/saveWriteIcon";
/**
     * 点评图标保存
     */
    public static String API_SAVE_WRITE_ICON_V2 = "/admin/apply/saveWriteIconV2";


    /**
     * 发布日历
     */
    public static String API_PUBLISH_CALENDAR = "/admin/apply/releaseSchedule";

    /**
     * 加入联系人
     */
    public static String API_ADD_CONTACT = "/admin/apply/addFriendsToUser";

    /**
     * 通过关键字搜索团队信息
     */
    public static String API_ALL_TEAM_INFO = "/admin/apply/getAllTeamInfo";

    /**
     * 判断是否有入群申请
     */
    public static String API_GET_NEW_Apply_GROUP = "/admin/apply/team/invitation";

    /**
     * 获取入群申请未读消息
     */
    public static String API_GET_NEW_Apply_UNREAD = "/admin/apply/getContactsNum";

    /**
     * 获取最新联系人列表
     */
    public static String API_GET_NEW_CONTACT_LIST = "/admin/apply/getNoteApply";

    /**
     * 同意申请，加为好友
     */
    public static String API_AGREE_APPLY = "/admin/apply/agreeNotice";

    /**
     * 拒绝申请
     */
    public static String API_DELETE_APPLY = "/admin/apply/deletedNotice";


    /**
     * 获取联系人列表
     */
    public static String API_GET_CONTACT_LIST = "/admin/apply/getContactInfoList";

    /**
     * 添加好友(通过手机号)
     */
    public static String API_ADD_FRIEND_BY_PHONE = "/admin/apply/addFriendsByPhone";


    /**
     * 获取好友信息(通过手机号)
     */
    public static String API_GET_USER_INFO_BY_PHONE = "/admin/apply/getUserInfoByPhone";

    /**
     * 获取好友信息(通过用户id)
     */
    public static String API_GET_USER_INFO_BY_ID = "/admin/apply/getUserInfo";

    /**
     * 通过id获取某个联系人的动态
     */
    public static String API_GET_DYNAMIC_BY_ID = "/admin/apply/getDynamicById";

    /**
     * 是修改联系人备注
     */
    public static String API_UPDATE_REMARKS = "/admin/apply/updateRemarks";

    /**
     * 删除联系人
     */
    public static String API_DELETE_FRIEND = "/admin/apply/deleteUserById";

    /**
     * 获取未读通知数量
     */
    public static String API_BUBBLE_COUNT = "/admin/apply/bubble/count";

    /**
     * 获取我加入的团队
     */
    public static String API_GET_JOIN_TEAM = "/admin/apply/groups";



    /*日历页面*/


    /**
     * 获取日历详情
     */
    public static String API_GET_CALENDAR_DETAIL_BY_ID = "/admin/apply/getScheduleById";

    /**
     * 删除日历
     */
    public static String API_DELETE_CALENDAR_BY_ID = "/admin/apply/deletedScheduleById";




    /**
     * 修改日历
     */
    public static String API_UPDATE_CALENDAR = "/admin/apply/updateSchedule";


    /**
     * 日历点击拒绝
     */
    public static String API_REFUSE_SCHEDULE = "/admin/apply/refuseScheduleExhibition";


    /*  我的团队页面 */
    /**
     * 获取我加入的团队列表，创建的团队列表
     */
    public static String API_GET_MY_TEAM = "/admin/apply/getJoinGroupInfo";


    /*创建/加入 页面*/
    /**
     * 获取老师列表
     */
    public static String API_GET_TEACHER_LIST = "/admin/apply/getTeacherList";


    /**
     * 创建团队
     */
    public static String API_CREATE_TEAM = "/admin/apply/createTeam";

    /**
     * 创建团队
     */
    public static String API_ADD_GROUP = "/admin/apply/addGroups";


    /**
     * 获取团队code
     */
    public static String API_CREATE_TEAM_CODE = "/admin/apply/createTeamCode";


    /* 编辑团队信息 */
    /**
     * 修改团队名
     */
    public static String API_EDIT_TEAM_NAME = "/admin/apply/updateGroupInformation";

    /**
     * 退出团队
     */
    public static String API_QUIT_GROUP = "/admin/apply/quitGroup";


    /**
     * 编辑本组名称
     */
    public static String API_EDIT_TEAM_NICK = "/admin/apply/updateGroupNick";

    /**
     * 获取团队信息
     */
    public static String API_GET_GROUP_INFO = "/admin/apply/getGroupInformation";

    /**
     * 获取团队成员详情
     */
    public static String API_GET_GROUP_MEMBER_INFO = "/admin/apply/getGroupUserInfo";

    /**
     * 查询公告
     */
    public static String API_GET_TEAM_ANNOUNCEMENT = "/admin/apply/getGroupAnnouncement";

    /**
     * 添加公告
     */
    public static String API_ADD_TEAM_ANNOUNCEMENT = "/admin/apply/addGroupAnnouncement";

    /**
     * 编辑公告
     */
    public static String API_EDIT_TEAM_ANNOUNCEMENT = "/admin/apply/editGroupAnnouncement";

    /**
     * 置顶公告
     */
    public static String API_TOP_TEAM_ANNOUNCEMENT = "/admin/apply/topGroupAnnouncement";

    /**
     * 删除公告
     */
    public static String API_DELETE_TEAM_ANNOUNCEMENT = "/admin/apply/deleteGroupAnnouncement";


    /**
     * 获取设置团队
     */
    public static String API_GROUP_MANAGER = "/admin/apply/obtainGroupSet";

    /**
     * 设置团队
     */
    public static String API_SET_GROUP_MANAGER = "/admin/apply/managementGroup";

    /**
     * 解散团队
     */
    public static String API_DISBAND_GROUP = "/admin/apply/dismissGroup";

    /**
     * 学生提交任务
     */
    public static String API_SUBMIT_TASK = "/admin/apply/submitTask";

    /**
     * 获取我的私信
     */
    public static String API_GET_WINDOW_DATA = "/admin/apply/getPublicDynamic";
    /**
     * 获取私信详情
     */
    public static String API_GET_WINDOW_DETAIL = "/admin/apply/getTaskDetails";
    /**
     * 获取信息详情
     */
    public static String API_GET_WINDOW_DETAIL1 = "/admin/apply/getPublicMsgById";

    /**
     * 获取私信点评
     */
    public static String API_GET_WINDOW_COMMENT_DATA = "/admin/apply/getPublicDynamicById";
    /**
     * 新增文章点评
     */
    public static String API_ADD_WINDOW_COMMENT_DATA = "/admin/apply/articleComment";
    /**
     * 删除文章点评
     */
    public static String API_DELETE_COMMENT_BY_ID = "/admin/apply/delCommentById";


    /**
     * 置顶
     */
    public static String API_TOP_WINDOW_TASK = "/admin/apply/articleTopping";
    /**
     * 收藏
     */
    public static String API_COLLECTION_WINDOW_TASK = "/admin/apply/articleIsCollections";
    /**
     * 点赞
     */
    public static String API_LIKE_WINDOW_TASK = "/admin/apply/articleIsLike";
    /**
     * 删除动态
     */
    public static String API_DELETE_WINDOW_TASK = "/admin/apply/delPublicDynamicById";

    /**
     * 教师获取学生任务
     */
    public static String API_GET_STUDENT_TASK = "/admin/apply/getStudentTask";

    /**
     * 学生提任务并批改
     */
    public static String API_GET_NEW_PUBLIC_DYNAMIC = "/admin/apply/getNewPublicDynamic";
    /**
     * 获取消息未读数
     */
    public static String API_GET_NEW_PUBLIC_DYNAMIC_COUNT = "/admin/apply/getNewPromptMsgCount";

    /**
     * 获取我的收藏
     */
    public static String API_GET_COLLECT_DATA = "/admin/apply/getCollectionsById";
    /**
     * 删除我的收藏
     */
    public static String API_DELETE_COLLECT = "/admin/apply/deletedCollectionsById";
    /**
     * 教师发布新任务
     */
    public static String API_PUBLISH_TASK = "/admin/apply/releaseTask";
    /**
     * 我的好友添加到组
     */
    public static String API_ADD_FRIEND_TO_GROUP = "/admin/apply/addFriendsToGroups";
    /**
     * 创建组 添加团队成员
     */
    public static String API_ADD_GROUP_PEOPLE = "/admin/apply/addGroupPeople";
    /**
     * 创建团队
     */
    public static String API_CREATE_GROUP_CAT = "/admin/apply/createGroupCat";
    /**
     *     添加团队成员
     */
    public static String API_ADD_TEAM_PEOPLE = "/admin/apply/invitationFriendsToGroups";
    /**
     *     删除团队成员
     */
    public static String API_REMOVE_TEAM_PEOPLE = "/admin/apply/removeGroupPeople";

    /**
     * 获取团队成员
     */
    public static String API_GET_GROUP_MEMBER = "/admin/apply/getGroupMembers";


    /**
     * 更新点阵数据
     */
    public static String API_UPDATE_POINT_CODE_DATA = "/admin/apply/updatePointCodeData";

    /**
     * 添加选择好友列表
     */
    public static String API_GET_GROUP_MEMBER_DATA = "/admin/apply/getGroupMembers";
    /**
     * 转让群主
     */
    public static String API_TRANSFER_GROUP = "/admin/apply/transferGroup";


    /**
     * 提交批阅任务
     */
    public static String API_CORRECTION_TASK = "/admin/apply/correctingTask";

    /**
     * 删除语音文本
     */
    public static String API_DELETE_CORRECTION_VOICE = "/admin/apply/deleteCorrectingVoice";

    /**************************************** Vip API ************************************/

    /**
     * 获取VIP等级信息
     */
    public static String API_GET_VIP_LEVEL_INFO = "/admin/apply/vip/user/v2";

    /**
     * 获取用户VIP信息
     */
    public static String API_GET_USER_VIP_INFO = "/admin/apply/vip/user";

    /**
     * 创建订单
     */
    public static String API_CREATE_ORDER = "/admin/apply/vip/order";

    /**
     * 修改团队激活状态
     */
    public static String API_CHANGE_ACTIVE = "/admin/apply/group/active";
    /**
     * 查询订单状态
     */
    public static String API_CHECK_ORDER_STATUS = "/admin/apply/vip/order/";

    /**
     * 分享笔记本到组
     */
    public static String API_SHARE_NOTEBOOK_TO_GROUP = "/admin/apply/book/share";

    /**
     * 获取组成员分享笔记本列表
     */
    public static String API_GET_GROUP_MEMBER_SHARE_NOTE = "/admin/apply/getGroupBookList";

    /**
     * 获取笔记本详情
     */
    public static String API_GET_GROUP_BOOK_DETAILS = "/admin/apply/getGroupBookDetails";


    /***
     更新用户个人设置
     ***/
    public static String API_UPDATE_USERINFO_SETTING = "/admin/apply/updateUserInfoSetting";

    /***
     获取用户设置信息
     ***/
    public static String API_GET_USERINFO_SETTING = "/admin/apply/getUserInfoSetting";

    /***
     * 判断组内是不是在上课状态
     ***/
    public static String API_CHECK_GROUP_TEACHING = "/admin/apply/checkGroupTeaching";
    /**
     直播间详情
     ***/
    public static String API_GET_LIVE_DETAILS = "/admin/apply/getLiveDetails";

}
