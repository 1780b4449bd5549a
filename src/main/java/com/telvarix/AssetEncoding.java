package com.telvarix;

/**
 * Text encodings of the assets read by Tool.getStringByAssetName.
 */
public enum AssetEncoding {
	UTF8, GBK
}
