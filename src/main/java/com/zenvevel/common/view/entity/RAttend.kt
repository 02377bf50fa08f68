package com.zenvevel.common.view.entity

/**
 * Asks for one account's punch attendance of one month.
 */
class RAttend
