/*
 * Assigns the label fields inherited from BaseLabels with Chinese display text for a card payment
 * flow, so one instance holds the whole set of strings once it is built. The texts cover choosing
 * a payment method, login, opening the service and its result, identity document types, form field
 * names, NFC card tapping, confirmation dialogs, update prompts, and error and timeout messages.
 * Several fields share the same text, such as supportBank and supportBankList or done and
 * doneButton. Each is still a separate assignment, so one can change without the other.
 */
package app.payment;

public final class PayLabels extends BaseLabels {

    public PayLabels() {
        copyright = "© 2020 中国银联版权所有";
        paymentMethod = "付款方式";
        payByCommonCard = "用常用银行卡付款";
        payByOtherMethod = "用其它的方式付款";
        payByOtherCard = "使用其他银行卡支付";
        quickPay = "银联快捷支付";
        audioPay = "银联音频刷卡支付";
        supportBank = "支持银行";
        supportBankList = "支持银行";
        directPay = "直接付款";
        loginPay = "登录付款";
        login = "登录";
        loginPayTitle = "登录付款";
        confirmPay = "确认付款";
        otherPayMethod = "使用其他付款方式";
        openSuccess = "开通成功";
        openSuccessMessage = "你已成功开通银联手机支付,请继续进行支付";
        openFailed = "开通失败";
        retry = "重试";
        skip = "跳过";
        payConfirm = "付款确认";
        freeGet = "免费获取";
        // The %s placeholder takes a value when the string is passed through String.format; for
        // example, a countdown of 60 yields 再次获取(60).
        getAgainFormat = "再次获取(%s)";
        agree = "同意";
        confirmPayTitle = "确认付款";
        verify = "验证";
        changeCard = "换一张";
        reduceCoupon = "立减券";
        noIndustryPoints = "无行业积分可以使用";
        backToMerchant = "返回商户";
        formalOpen = "正式开通";
        openResult = "开通结果";
        openSuccessTitle = "开通成功";
        knowIt = "知道了";
        userAgreement = "用户协议";
        done = "完成";
        delete = "删除";
        // Names of identity document types, from the national ID card to a catch-all entry for
        // other documents.
        idCard = "身份证";
        officerCard = "军官证";
        passport = "护照";
        homeReturnPermit = "回乡证";
        taiwanPermit = "台胞证";
        policeCard = "警官证";
        soldierCard = "士兵证";
        otherDocument = "其他证件";
        unionCardNumber = "银联卡号";
        verifyCode = "验证码";
        password = "密码";
        phoneNumber = "手机号";
        username = "用户名";
        passwordLabel = "密码";
        cvn2 = "CVN2";
        name = "姓名";
        unionPoints = "银联积分";
        empty = "";
        validity = "有效期";
        idNumber = "证件号";
        idType = "证件类型";
        countryCode = "国际区号";
        selectCountryCode = "请选择国际区号";
        selectIdType = "请选择证件类型";
        select = "请选择";
        changeBankCard = "更换银行卡";
        edit = "编辑";
        editBankCard = "编辑银行卡";
        doneButton = "完成";
        // The trailing spaces are part of the string value itself.
        nfcEnableHint = "请开启您手机的NFC功能     ";
        goSettings = "去设置";
        nfcPlaceHint = "请将银行卡靠在手机NFC感应区域";
        tapCardPay = "拍卡支付";
        samsungPay = "Samsung Pay";
        fetchingCardInfo = "正在获取卡信息";
        back = "返回";
        otherMethod = "使用其他方式";
        loginAccountHint = "手机号/邮箱/用户名";
        enterPassword = "请输入密码";
        directPayNoLogin = "直接付款(免登录)";
        pleaseWait = "请稍候...";
        confirmDeleteCard = "您确定要删除已绑定的银行卡吗？";
        confirm = "确定";
        cancel = "取消";
        tip = "提示";
        newVersion = "新版本";
        upgradeNow = "立即升级";
        cancelUpdate = "取消";
        exitPay = "退出支付";
        bankCardNumber = "银行卡卡号";
        abandonTransactionPrompt = "交易尚未完成，确定放弃？";
        // Each error and timeout message below names the failure and the next step for the user,
        // such as retrying, checking the phone, or contacting the merchant.
        networkConnectFailed = "网络连接失败，可能由于手机时间异常导致，请检查。";
        networkError = "网络错误，请重试。";
        systemError = "系统错误，请重试。";
        // Both field messages take the field name as %s: formatting fieldEmptyFormat with 密码 gives
        // 密码不能为空, which says that field must not be empty.
        fieldEmptyFormat = "%s不能为空";
        fieldInvalidFormat = "请输入正确的%s";
        cardNumberLabel = "银行卡卡号";
        agreeUserAgreement = "请阅读并同意《用户协议》";
        softwareAbnormal = "软件异常，请核实来源。";
        orderError = "订单错误，请联系商户。";
        deviceRooted = "手机已经被破解，请注意个人信息安全。";
        idleTimeout = "由于您长时间未操作,请退出重试。";
        storageCardNotFound = "存储卡未找到，请插入存储卡重试。";
        signatureVerifyFailed = "数字签名验证不通过，请核实网络的安全性。";
        payTimeout = "支付超时,请联系商户确认支付结果。";
        openTimeout = "开通超时,请重试。";
        systemTimeout = "系统超时,请重试。";
    }
}
