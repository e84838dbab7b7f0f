package com.zensabex.station.main.model;

/**
 * The answer to the login check; only its code is read.
 */
public class CheckUserModel {
}
