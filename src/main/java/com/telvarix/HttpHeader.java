package com.telvarix;

/**
 * One request header for HttpPostTask.
 */
final class HttpHeader {
	String name;
	String value;
}
