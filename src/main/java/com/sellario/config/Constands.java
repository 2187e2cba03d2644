/*
 * Holds the server address and the backend endpoint paths. findUrl turns a page-side URL whose
 * last path segment names one of these fields into the real endpoint, keeping the base path and
 * any query string.
 */
package com.sellario.config;

public class Constands {
	
	/**
	 * 正常的服务器地址
	 */
    public static final String HTTP_SERVER_URL =
              "http://192.168.1.202";
	
	/**
	 * 获取证验码接口
	 */
	public static final String verifyCode="/code/get";
	
	/**
	 * 登录
	 */
	public static final String login="/merchant/login";
	
	/**
	 * 获取任务列表
	 */
	public static final String taskList="/merchant/gettasklist";
	
	/**
	 * 获取任务详情
	 */
	public static final String taskDetail="/merchant/gettaskdetail";
	/***
	 * 系统配置
	 */
	public static final String systemConfig="/system/config";
	/***
	 * 设置
	 */
	public static final String settings="/merchant/setting";
	
	/***
	 * 发布任务
	 */
	public static final String releasetask="/merchant/releasetask";
	/***
	 * 获取upgrade信息
	 */
	public static final String upgrade="/merchant/app/upgrade";
	/***
	 * 上传接口
	 */
	public static final String upload="/upload/add";
	
	/***
	 * 申请退款
	 */
	public static final String refund="/merchant/apply/refund";
	
   /***
    * 临时任务匹配
    */
	public static final String taskValid="";
	
	public static String findUrl(String url){
		String keyParams = "";
		String urlKey="";
		String urlCtx="";
		String allUrl="";
		if(url.contains("?")){
			 keyParams= url.substring(url.indexOf("?"));
			 urlKey= url.substring(0,url.indexOf("?"));
			 urlCtx=urlKey.substring(0,urlKey.lastIndexOf("/"));
			 urlKey= urlKey.substring(urlKey.lastIndexOf("/")+1);
		}else{
			urlKey= url.substring(url.lastIndexOf("/")+1);
			urlCtx=url.substring(0,url.lastIndexOf("/"));
		    System.out.println(">>>>>>"+urlCtx+">>>>>>>urlKey:"+ urlKey);
		}
		switch (urlKey) {
		case "verifyCode":			
			allUrl = urlCtx+verifyCode+keyParams;
			break;
		case "login":			
			allUrl = urlCtx+login+keyParams;
			break;
		case "taskList":			
			allUrl = urlCtx+taskList+keyParams;
			break;
		case "taskDetail":
			allUrl = urlCtx+taskDetail+keyParams;
			break;
		case "settings":
			allUrl = urlCtx+settings+keyParams;
			break;
		case "releasetask":
			allUrl = urlCtx+releasetask+keyParams;
			break;
		case "upgrade":
			allUrl = urlCtx+upgrade+keyParams;
			break;
		case "systemConfig":
			allUrl = urlCtx+systemConfig+keyParams;
			break;
		case "upload":
			allUrl = urlCtx+upload+keyParams;
			break;
		case "refund":
			allUrl = urlCtx+refund+keyParams;
			break;
		case "taskValid":
			// Because taskValid is empty, the result is just the base plus the query.
			allUrl = urlCtx+keyParams;
			break;
		default:			
			System.out.println(">>>>>>>Constands>>error:"+ url);
			break;
		}
		return allUrl;
	}

}
