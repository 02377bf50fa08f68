/*
 * Kotlin data classes that hold the parsed results of text-recognition responses for an access
 * token, several invoice kinds, train, taxi and air tickets, and identity cards. Each response
 * type pairs a log_id with a words_result holder. Some holders add getTotalAmount, which turns the
 * recognized money text into a bare numeric string, or "" when nothing usable is found.
 * InvoiceCommonInfo is a separate mutable record of shared invoice fields.
 */
package com.zenvevel.common.util.bdai

/**
 * Holds no state of its own and only groups the nested types under one name.
 */
class BDOCREntity {

    /**
     * 获取token
     */
    data class AuthE(
        val refresh_token: String
        , val expires_in: Long
        , val session_key: String
        , val access_token: String
        , val scope: String
        , val session_secret: String
    )

    /**
     * 增值税发票
     */
    data class InvoiceVatE(
        val log_id: String,
        val words_result: WordsResultVat
    )

    /**
     * Every field here is a plain String, whereas the machine-printed result wraps each field in a
     * MachineE.
     */
    data class WordsResultVat(
        val InvoiceCode: String //票据代码
        , val InvoiceDate: String//常用识别结果  发票日期
        , val InvoiceNum: String //发票号
        , val PurchaserName: String //购买方名称
        , val SellerName: String //销售方名称
        , val AmountInFiguers: String //小写金额
        , val TotalTax: String//常用识别结果  合计税额
    )

    /**
     * 定额发票
     */
    data class InvoiceQuota(
        val log_id: String,
        val words_result: WordsResultQuota
    )

    /**
     * Unlike the other results, the amount comes as written-out Chinese denomination text, so
     * getTotalAmount maps it to digits.
     */
    data class WordsResultQuota(
        val invoice_code: String,
        val invoice_number: String,
        val invoice_rate: String //费用金额
    ) {
        // 大写面额转换为数字金额，未匹配时返回空串
        fun getTotalAmount(): String {
            // Only the first matching branch counts, so order matters: "贰拾元" also contains "拾元",
            // and because 贰拾 is tested first it yields "20" rather than "10".
            return when {
                invoice_rate.contains("壹元") -> "1"
                invoice_rate.contains("贰元") -> "2"
                invoice_rate.contains("伍元") -> "5"
                invoice_rate.contains("贰拾") -> "20"
                invoice_rate.contains("伍拾") -> "50"
                // Placed after 贰拾 and 伍拾 so that 20 and 50 notes are not caught by this broader
                // match.
                invoice_rate.contains("拾元") -> "10"
                invoice_rate.contains("壹佰") -> "100"
                invoice_rate.contains("贰佰") -> "200"
                invoice_rate.contains("伍佰") -> "500"
                invoice_rate.contains("壹仟") -> "1000"
                invoice_rate.contains("贰仟") -> "2000"
                invoice_rate.contains("伍仟") -> "5000"
                invoice_rate.contains("壹万") -> "10000"
                else -> ""
            }

        }
    }

    /**
     * 机打发票
     */
    data class InvoiceMachine(
        val log_id: String,
        val words_result: WordsResultMachine
    )

    data class WordsResultMachine(
        val InvoiceCode: MachineE//票据代码
       , val InvoiceNum: MachineE//发票号
        , val InvoiceDate: MachineE //开票日期
        , val AmountInFiguers: MachineE//小写金额
        , val SellerName: MachineE//销售方名称
        , val PurchaserName: MachineE//购买方名称
        , val TotalTax: MachineE//合计税额
    )

    /**
     * Single-field wrapper whose words property carries the recognized text of one field.
     */
    data class MachineE(
        val words: String
    )

    /**
     * 火车票发票
     */
    data class InvoiceTrain(
        val log_id: String,
        val words_result: WordsResultTrain
    )

    data class WordsResultTrain(
        val name: String//乘车人
        , val date: String//乘车日期
        , val ticket_rates: String //票价
    ) {
        fun getTotalAmount(): String {
            // Blank input gives "". Otherwise at most one leading "¥" and one trailing "元" are
            // removed, so "¥36.50元" gives "36.50" and "36.50" passes through unchanged.
            return if (ticket_rates.isBlank()) ""
            else ticket_rates.removePrefix("¥").removeSuffix("元")
        }
    }

    /**
     * taxi发票
     */
    data class InvoiceTaxi(
        val log_id: String,
        val words_result: WordsResultTaxi
    )

    data class WordsResultTaxi(
        val Date: String//上车时间
        , val Fare: String //总额
        , val InvoiceCode: String
        , val InvoiceNum: String
    ) {
        fun getTotalAmount(): String {
            // Same rule as the train fare: "¥23.00元" becomes "23.00" and a blank Fare gives "".
            return if (Fare.isBlank()) ""
            else Fare.removePrefix("¥").removeSuffix("元")
        }
    }

    data class InvoiceAir(
        val log_id: String,
        val words_result: WordsResultAir
    )

    /**
     * No getTotalAmount here, so ticket_rates keeps any currency marks in its raw text.
     */
    data class WordsResultAir(
      val ticket_rates: String //航班运价
        , val issued_date: String //开票日期
        , val serial_number: String //电子客票号
        , val ticket_number: String //航班信息
    )

    /**
     * All fields are var with "" defaults, so an instance can be created empty and filled in one
     * field at a time.
     */
    data class InvoiceCommonInfo(
        var invoice_share_detail_amount: String = ""//总金额
        , var invoice_share_detail_buyer: String = ""//购买方
        , var invoice_share_detail_code: String = ""//发票代码
        , var invoice_share_detail_seller: String = ""//销售方
        , var invoice_share_detail_serial: String = ""//发票号
        , var invoice_share_detail_tax_amount: String = ""//税额
        , var invoice_share_detail_time: String = ""//时间
    )

    /**
     * 身份证
     */
    data class IDCardInfo(
        val image_status: String,
        val log_id: Long,
        val words_result: IDCardWordsResult
    )

    /**
     * Each property is named by a Chinese identifier and has its own wrapper type, and each of
     * those types holds just the recognized words.
     */
    data class IDCardWordsResult(
        val 住址: 住址,
        val 公民身份号码: 公民身份号码,
        val 出生: 出生,
        val 姓名: 姓名,
        val 性别: 性别,
        val 民族: 民族
    )

    data class 住址(
        val words: String
    )

    data class 公民身份号码(
        val words: String
    )

    data class 出生(
        val words: String
    )

    data class 姓名(
        val words: String
    )

    data class 性别(
        val words: String
    )
    data class 民族(
        val words: String
    )
}
