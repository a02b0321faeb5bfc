package com.evsalin.base

object Api {

    /**
     * Selects the alternate host when true
     */
    var USE_TEST_HOST = false




    /**
     * Read once when Api is first used. Setting USE_TEST_HOST later changes neither IP nor the URLs
     * built from it.
     */
    val IP = if (USE_TEST_HOST) "http://test.service.example" else "https://www.service.example"


    var showLog = true


    /**
     * Each endpoint is built from IP at init, so it keeps the host chosen at that moment.
     */
    var LOGIN=IP+"/api/login.html"

    var FRIENDS=IP+"/api/friends.html"

    var FIND=IP+"/api/finds.html"

    var LOGOUT=IP+"/api/logout.html"

    var AUNTIES=IP+"/api/interview-aunties.html"

    var Face_recognition=IP+"/api/upload-face.html"

    var FRIEND_MESSAGE=IP+"/api/friend.html"


    var USER_NOTE=IP+"/api/user-note.html"

    var REGISTER=IP+"/register.html"

    var FORGET_PASSWORD=IP+"/forget-password.html"

    var USER_FORBID=IP+"/api/user-forbid.html"

    var CAPTCHA=IP+"/api-captcha.html"

    var SEND_CODE=IP+"/api/send-code.html"


    var TERMS=IP+"/terms.html"
    var PRIVACY=IP+"/privacy.html"


    var REG=IP+"/api/reg.html"

    var RESET=IP+"/api/reset-pwd.html"

    var CHANGE=IP+"/api/change-pwd.html"

    var REG_FROM=IP+"/api/reg-from.html"

    var REG_COUNTRY = IP+"/api/reg-country.html"



}
