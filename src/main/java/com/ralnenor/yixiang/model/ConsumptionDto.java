/*
 * Response-style holder for the consumption and popularity leaders: one nested UserInfo for each,
 * with a store logo for each side. It also holds today's like count and a flag telling whether
 * amounts are hidden. The nested UserInfo objects are set and read through the outer holder's
 * accessors.
 */
package com.ralnenor.yixiang.model;

public class ConsumptionDto
{

    private UserInfo consumptionUser;
    private UserInfo popularityUser;
    private String consumptionStoreLogo;
    private String popularityStoreLogo;
    /**
     * Boxed, so null means the count was not supplied, which is distinct from zero likes.
     */
    private Integer todayLikeCount;
    /**
     * 是否隐藏消费排行第一热度排行榜第一用户的消费金额（ 0：展示 1：隐藏 ）
     */
    private Integer isHideAmount;


    public String getConsumptionStoreLogo()
    {
        return consumptionStoreLogo;
    }

    public UserInfo getConsumptionUser()
    {
        return consumptionUser;
    }

    /**
     * Returns the raw code from the field comment, 0 to show and 1 to hide, or null if unset. No
     * other values are mapped or rejected here.
     */
    public Integer getIsHideAmount()
    {
        return isHideAmount;
    }

    public String getPopularityStoreLogo()
    {
        return popularityStoreLogo;
    }

    public UserInfo getPopularityUser()
    {
        return popularityUser;
    }

    public Integer getTodayLikeCount()
    {
        return todayLikeCount;
    }

    public void setConsumptionStoreLogo(String consumptionStoreLogo)
    {
        this.consumptionStoreLogo = consumptionStoreLogo;
    }

    public void setConsumptionUser(UserInfo consumptionUser)
    {
        this.consumptionUser = consumptionUser;
    }

    public void setIsHideAmount(Integer isHideAmount)
    {
        this.isHideAmount = isHideAmount;
    }

    public void setPopularityStoreLogo(String popularityStoreLogo)
    {
        this.popularityStoreLogo = popularityStoreLogo;
    }

    public void setPopularityUser(UserInfo popularityUser)
    {
        this.popularityUser = popularityUser;
    }

    public void setTodayLikeCount(Integer todayLikeCount)
    {
        this.todayLikeCount = todayLikeCount;
    }

    /**
     * UserInfo is a non-static inner class. A new instance therefore needs an existing
     * ConsumptionDto, written as outer.new UserInfo(), and it keeps a reference to that outer
     * object.
     */
    public class UserInfo
    {
        private String nickName;
        private String avatar;

        public String getAvatar()
        {
            return avatar;
        }

        public String getNickName()
        {
            return nickName;
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public void setNickName(String nickName)
        {
            this.nickName = nickName;
        }
    }
}
