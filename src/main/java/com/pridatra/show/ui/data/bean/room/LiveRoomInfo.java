/*
 * Carries the state of one live room: audience and income, host identity, PK opponent and scores,
 * horn settings, fan-circle and guard status, and the viewer's role flags. Gson annotations map
 * two JSON keys onto fields with other names, and every other field keeps its own name as its key.
 * The class is Serializable, so a filled instance can go through Java serialization as a whole.
 * Nearly every value is a String, including flags and counts, so callers compare or parse text;
 * the accessors only read or replace fields and derive nothing.
 */
package com.pridatra.show.ui.data.bean.room;

import com.google.gson.annotations.SerializedName;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间信息
 */

public class LiveRoomInfo implements Serializable {


	/**
	 * Under Gson the JSON key "client" fills this field, not "audienceCount"; for example
	 * {"client":"120"} makes getAudienceCount() return "120".
	 */
	@SerializedName("client")
	private String audienceCount;// 观众数
	/**
	 * Likewise the key "coin" fills coinIncome, and a key literally named "coinIncome" is not
	 * mapped here.
	 */
	@SerializedName("coin")
	private String coinIncome;// 收获熊猫币
    private String earnbean;//  收获竹子
    /**
     * Read and written through getAvatar and setAvatar, while its JSON key under Gson is still the
     * field name ali_avatar.
     */
    private String ali_avatar;//头像
	private String title;// 标题
	private String nickname;// 昵称
	private String uid;//当前主播的uid
	private String url;//当前用户的头像
	private String targetUrl;// 为其开通守护时的用户头像
	private String starttime;// 开始时间
	private String pk_interacttime;//  计时
	private String pk_endtime;//  时间
	private String endtime;// 结束时间
	/**
	 * Reached through getPoster and setPoster; the field name ali_poster is what Gson matches.
	 */
	private String ali_poster;// 海报
	private String curroomnum;// 房间号
	private String familyname;// 家族昵称
	/**
	 * A flag kept as text, so test it as "1".equals(getIs_live()), which also yields false when
	 * the value is null.
	 */
	private String is_live;// 是否中断播出 (0-中断播出 1-正常播出)
	private String is_force_show;// (0-无 1-虚拟 2-真实)
	/**
	 * Cost and count are text: parsing horn_send_count "0" gives 0, but a null value throws, so
	 * check before using either as a number.
	 */
	private String horn_coin;// (5圈子)每次发送广播成本,代表不用设置发送广播规则的价格
	private String horn_image;// (5圈子)广播的小图标
	private String horn_send_count;// (5圈子)广播拥有的广播总数
	private String level;// 直播间房管等级 (0-无 1-2-3)
	/**
	 * Key matching is case sensitive, so only is_Aman with a capital A maps to this field.
	 */
	private String is_Aman;// 是否是房管 (0 否 1是)
	private String is_black;// 是否被T出房间 (0-否 1-是)
	private String content;// (5圈子) 广播文字内容
	private String fans_status;// (5圈子)是否加入当前房间的乐迷圈(a用户处于请求状态 b：用户加入失败 c.用户不是管理员且快加入了 d.用户加入了这个乐迷圈
	private String fans_admin_status;// (5圈子)当前守护状态(不是乐迷圈成员,is_save==0追加处理) 0.未开通 1.周守护 2.月守护
	private String fans_level;
	/**
	 * The only int field: when no value is set it reads 0 rather than null, so a missing value and
	 * a real zero look the same.
	 */
	private int fans_number;
	private String pk_other_uid;//  对方主播uid（有值就是在pk状态，为空就不是pk状态）
	private String pk_other_nickname;//对方主播昵称
	private String pk_other_avatar;//缩略图
	/**
	 * Both scores are strings; to compare the sides, parse both, e.g. uscore "30" and other_score
	 * "25" give 30 - 25 = 5 in this host's favour.
	 */
	private String uscore;//	分数
	private String other_score;//	对方分数
	private String is_attention;// 0未关注 1关注 2互相关注
	/**
	 * Exposed through getVip and setVip rather than accessors named after the field.
	 */
	private String is_privilege_vip;//是否为VIP（0-普通，1-游侠，2-骑士，3-贵族'）
	private String  is_save ;//是否为守护者（0否1是）

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object; null
	 * until set.
	 */
	public List<SystemWelcome> getSubUsers() {
		return subUsers;
	}

	public void setSubUsers(List<SystemWelcome> subUsers) {
		this.subUsers = subUsers;
	}

	/**
	 * Because this field is not transient, Java serialization of the room only succeeds if the
	 * list and each element in it are Serializable.
	 */
	private List<SystemWelcome> subUsers;


	private String allpk_switch;
	public String getAllpk_switch() {
		return allpk_switch;
	}

	public void setAllpk_switch(String allpk_switch) {
		this.allpk_switch = allpk_switch;
	}



	private String fans_exists;
	public String getFans_status() {
		return fans_status;
	}

	public void setFans_status(String fans_status) {
		this.fans_status = fans_status;
	}

	public String getFans_admin_status() {
		return fans_admin_status;
	}

	public void setFans_admin_status(String fans_admin_status) {
		this.fans_admin_status = fans_admin_status;
	}

	public int getFans_number() {
		return fans_number;
	}

	public void setFans_number(int fans_number) {
		this.fans_number = fans_number;
	}

	public String getUser_exists() {
		return user_exists;
	}

	public void setUser_exists(String user_exists) {
		this.user_exists = user_exists;
	}

	private String user_exists;
	private String live_type;

	public String getFans_exists() {
		return fans_exists;
	}

	public String getFans_level() {
		return fans_level;
	}

	public void setFans_level(String fans_level) {
		this.fans_level = fans_level;
	}

	public void setFans_exists(String fans_exists) {
		this.fans_exists = fans_exists;
	}

	public String getLive_type() {
		return live_type;
	}

	public void setLive_type(String live_type) {
		this.live_type = live_type;
	}

	public String getOther_score() {
		return other_score;
	}

	public void setOther_score(String other_score) {
        this.other_score = other_score;
    }



	public String getUscore() {
        return uscore;
    }

    public void setUscore(String uscore) {
        this.uscore = uscore;
    }

    public String getPk_other_uid() {
        return pk_other_uid;
    }

    public void setPk_other_uid(String pk_other_uid) {
        this.pk_other_uid = pk_other_uid;
    }

    public String getPk_other_nickname() {
        return pk_other_nickname;
    }

    public void setPk_other_nickname(String pk_other_nickname) {
        this.pk_other_nickname = pk_other_nickname;
    }

    public String getPk_other_avatar() {
        return pk_other_avatar;
    }

    public void setPk_other_avatar(String pk_other_avatar) {
        this.pk_other_avatar = pk_other_avatar;
    }

	public String getPk_endtime() {
		return pk_endtime;
	}

	public void setPk_endtime(String pk_endtime) {
		this.pk_endtime = pk_endtime;
	}

	public String getPk_interacttime() {
		return pk_interacttime;
	}

	public void setPk_interacttime(String pk_interacttime) {
		this.pk_interacttime = pk_interacttime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHorn_coin() {
		return horn_coin;
	}

	public void setHorn_coin(String horn_coin) {
		this.horn_coin = horn_coin;
	}

	public String getHorn_send_count() {
		return horn_send_count;
	}

	public void setHorn_send_count(String horn_send_count) {
		this.horn_send_count = horn_send_count;
	}

	public String getHorn_image() {
		return horn_image;
	}

	public void setHorn_image(String horn_image) {
		this.horn_image = horn_image;
	}

	public String getIs_force_show() {
		return is_force_show;
	}

	public void setIs_force_show(String is_force_show) {
		this.is_force_show = is_force_show;
	}

	public String getIs_black() {
		return is_black;
	}

	public void setIs_black(String is_black) {
		this.is_black = is_black;
	}

	public String getIs_Aman() {
		return is_Aman;
	}

	public void setIs_Aman(String is_Aman) {
		this.is_Aman = is_Aman;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getIs_live() {
		return is_live;
	}

	public void setIs_live(String is_live) {
		this.is_live = is_live;
	}

	public String getFamilyname() {
		return familyname;
	}

	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}

	public String getIs_attention() {
		return is_attention;
	}

	public void setIs_attention(String is_attention) {
		this.is_attention = is_attention;
	}

	public String getVip() {
		return is_privilege_vip;
	}

	public void setVip(String is_privilege_vip) {
		this.is_privilege_vip = is_privilege_vip;
	}



	public String getEarnbean() {
		return earnbean;
	}

	public void setEarnbean(String earnbean) {
		this.earnbean = earnbean;
	}

	public String getCurroomnum() {
		return curroomnum;
	}

	public void setCurroomnum(String curroomnum) {
		this.curroomnum = curroomnum;
	}

	public String getAudienceCount() {
		return audienceCount;
	}

	public void setAudienceCount(String audienceCount) {
		this.audienceCount = audienceCount;
	}

	public String getCoinIncome() {
		return coinIncome;
	}

	public void setCoinIncome(String coinIncome) {
		this.coinIncome = coinIncome;
	}

	public String getAvatar() {
		return ali_avatar;
	}

	public void setAvatar(String ali_avatar) {
		this.ali_avatar = ali_avatar;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIs_save() {
		return is_save;
	}

	public void setIs_save(String is_save) {
		this.is_save = is_save;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}


	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getPoster() {
		return ali_poster;
	}

	public void setPoster(String ali_poster) {
		this.ali_poster = ali_poster;
	}





	/**
	 * Includes only audienceCount and coinIncome; for instance client "120" and coin "45" print as
	 * audienceCount='120', coinIncome='45' inside the braces.
	 */
	@Override
	public String toString() {
		return "LiveRoomEndInfo{" +
				"audienceCount='" + audienceCount + '\'' +
				", coinIncome='" + coinIncome + '\'' +
				'}';
	}
}
