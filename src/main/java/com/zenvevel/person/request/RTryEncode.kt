package com.zenvevel.person.request

/**
 * Empty body of the encryption test call.
 */
class RTryEncode
