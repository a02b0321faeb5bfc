package com.evsalin.bean;

/**
 * Answer of the REG_COUNTRY endpoint: the service countries, in the same shape as the channels.
 */
public class RegCountryBean extends RegFromBean {
}
