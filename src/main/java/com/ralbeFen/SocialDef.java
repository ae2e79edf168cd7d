/*
 * Integer constants shared with SocialManager: platform type codes, which getAgent compares by
 * equality with each agent's getType(), plus share kinds, update query kinds and call result
 * codes.
 */
package com.ralbeFen;

public class SocialDef {
	/**
	 * Platform codes must stay distinct because lookup is by plain int equality.
	 * SocialManager.init maps the ConfigSocial.xml names wx, qq, facebook and msdk to codes 1 to
	 * 4.
	 */
	public final static int TYPE_NULL = 0;
	public final static int TYPE_WX = 1;
	public final static int TYPE_QQ = 2;
	public final static int TYPE_FACEBOOK = 3;
	public final static int TYPE_MSDK = 4;
	public final static int TYPE_AliGame = 5;
	public final static int TYPE_Downjoy = 6;
	public final static int TYPE_Vivo = 7;
	public final static int TYPE_AliPay = 8;

	// 分享类型
    // 大图分享
    public static final int ShareTypeBigPicture = 0;
    // 点击图标跳转游戏
    public static final int ShareTypeJumpLink = ShareTypeBigPicture + 1;
    // 跳转到小程序中
    public static final int ShareTypeMiniProgram = ShareTypeJumpLink + 1;
    // 文字分享
    public static final int ShareTypeText = ShareTypeMiniProgram + 1;

    /*
     * 更新类型定义
     */
    // 查询类型：基础信息
    public static final int UpdateTypeBaseInfo = 0;
    // 查询类型：邀请好友信息
    public static final int UpdateTypeInviteFriendInfo = 1;

    // 调用接口执行结果定义
    // 失败
    public static final int RetCode_Fail = 0;
    // 成功
    public static final int RetCode_Success = 1;
    // 执行动作被取消
    public static final int RetCode_Cancel = 2;
}
