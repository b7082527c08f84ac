/*
 * Reports which profile fields of the current UserSession are empty, reading the session each time
 * a method is called. Each isXMissing method stores its answer in a matching boolean field and
 * returns it, so a field reflects only the last call of its method. isProfileIncomplete combines
 * seven of these fields into one answer.
 */
package com.tornerio.utils;

import com.galvanix.ichat.util.StringUtils;

public class UserProfileChecker {
    private static UserProfileChecker instance;

    private boolean realNameMissing = false;
    private boolean companyNameMissing = false;
    private boolean mobileMissing = false;
    private boolean emailMissing = false;
    private boolean avatarUrlMissing = false;
    private boolean industryMissing = false;
    private boolean jobTitleMissing = false;
    private boolean regionMissing = false;
    private boolean mainProductsMissing = false;
    private boolean companyAddressMissing = false;
    private boolean smallIndustryMissing = false;

    private UserProfileChecker() {

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static UserProfileChecker getInstance() {
        if (instance == null) {
            instance = new UserProfileChecker();
        }
        return instance;
    }

    /**
     * Checks headImg; returns true when StringUtils.isEmpty treats it as empty.
     */
    public boolean isAvatarUrlMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().headImg)) {
            avatarUrlMissing = true;
        } else {
            avatarUrlMissing = false;
        }
        return avatarUrlMissing;
    }

    /**
     * Checks mobilePhone, which isProfileIncomplete also checks.
     */
    public boolean isMobileMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().mobilePhone)) {
            mobileMissing = true;
        } else {
            mobileMissing = false;
        }
        return mobileMissing;
    }

    /**
     * True when any of nickName, companyName, mobilePhone, bigIndustryName, profession, city or
     * mainProduct1 is empty. Email, headImg, companyAddress and smallIndustryName do not count,
     * and no flag field is updated. The check stops at the first empty field.
     */
    public boolean isProfileIncomplete() {
        return StringUtils.isEmpty(UserSession.getInstance().nickName)
                || StringUtils.isEmpty(UserSession.getInstance().companyName)
                || StringUtils.isEmpty(UserSession.getInstance().mobilePhone)
                || StringUtils.isEmpty(UserSession.getInstance().bigIndustryName)
                || StringUtils.isEmpty(UserSession.getInstance().profession)
                || StringUtils.isEmpty(UserSession.getInstance().city)
                || StringUtils.isEmpty(UserSession.getInstance().mainProduct1);
    }

    /**
     * Checks nickName, so an empty nickname counts as a missing real name.
     */
    public boolean isRealNameMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().nickName)) {
            realNameMissing = true;
        } else {
            realNameMissing = false;
        }
        return realNameMissing;
    }

    /**
     * Checks companyName and records the answer in companyNameMissing.
     */
    public boolean isCompanyNameMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().companyName)) {
            companyNameMissing = true;
        } else {
            companyNameMissing = false;
        }
        return companyNameMissing;
    }

    /**
     * Checks email, which isProfileIncomplete does not consider.
     */
    public boolean isEmailMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().email)) {
            emailMissing = true;
        } else {
            emailMissing = false;
        }
        return emailMissing;
    }

    /**
     * Checks bigIndustryName; smallIndustryName has its own check below.
     */
    public boolean isIndustryMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().bigIndustryName)) {
            industryMissing = true;
        } else {
            industryMissing = false;
        }
        return industryMissing;
    }

    /**
     * Checks profession as the job title.
     */
    public boolean isJobTitleMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().profession)) {
            jobTitleMissing = true;
        } else {
            jobTitleMissing = false;
        }
        return jobTitleMissing;
    }

    /**
     * Checks only city as the region.
     */
    public boolean isRegionMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().city)) {
            regionMissing = true;
        } else {
            regionMissing = false;
        }
        return regionMissing;
    }

    /**
     * Checks companyAddress, which does not count toward isProfileIncomplete.
     */
    public boolean isCompanyAddressMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().companyAddress)) {
            companyAddressMissing = true;
        } else {
            companyAddressMissing = false;
        }
        return companyAddressMissing;
    }

    /**
     * Checks smallIndustryName, which isProfileIncomplete also leaves out.
     */
    public boolean isSmallIndustryMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().smallIndustryName)) {
            smallIndustryMissing = true;
        } else {
            smallIndustryMissing = false;
        }
        return smallIndustryMissing;
    }

    /**
     * Reads only mainProduct1, the same field isProfileIncomplete uses.
     */
    public boolean isMainProductsMissing() {
        if (StringUtils.isEmpty(UserSession.getInstance().mainProduct1)) {
            mainProductsMissing = true;
        } else {
            mainProductsMissing = false;
        }
        return mainProductsMissing;
    }
}
