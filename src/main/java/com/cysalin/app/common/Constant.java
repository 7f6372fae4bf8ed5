package com.cysalin.app.common;

public class Constant {

    // the backend's base address: the setting "backend.url", by default the backend on this machine
    public static final String BASE_URL = System.getProperty("backend.url", "http://localhost:8085/");

    public static final String STATUS_URL = BASE_URL + "get_status";
    public static final String GET_LIMIT_URL = BASE_URL + "get_limit";
    public static final String ADD_DICE_URL = BASE_URL + "add_dice";
    public static final String WEB_URL = BASE_URL;
}
