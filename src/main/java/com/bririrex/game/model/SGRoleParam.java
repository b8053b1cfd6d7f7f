/*
 * Fields are set once by one of three constructors, and only the two callbacks can be read back.
 * The create/upgrade constructors fill callBack and leave roleBalance, operatorsType and
 * reportDataBack null. The report constructor fills reportDataBack and leaves callBack null.
 */
package com.bririrex.game.model;

import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;

/**
 * Role data handed to the channel user manager, with the callback of the operation: a role
 * callback for create / upgrade, a report callback for reportOptData.
 */
public class SGRoleParam {
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String vipLevel;
	private String roleBalance;
	private String operatorsType;
	private SGRoleOptCallBackInf callBack;
	private SGReportDataBackInf reportDataBack;

	/**
	 * Delegates with a null vipLevel.
	 */
	public SGRoleParam(String roleId, String roleName, String roleLevel, SGRoleOptCallBackInf callBack) {
		this(roleId, roleName, roleLevel, null, callBack);
	}

	public SGRoleParam(String roleId, String roleName, String roleLevel, String vipLevel,
			SGRoleOptCallBackInf callBack) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.vipLevel = vipLevel;
		this.callBack = callBack;
	}

	public SGRoleParam(String roleId, String roleName, String roleLevel, String vipLevel,
			String roleBalance, String operatorsType, SGReportDataBackInf reportDataBack) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.vipLevel = vipLevel;
		this.roleBalance = roleBalance;
		this.operatorsType = operatorsType;
		this.reportDataBack = reportDataBack;
	}

	/**
	 * Null when the param was built by the report constructor, so check it before calling onCreate
	 * or onUpgrade.
	 */
	public SGRoleOptCallBackInf getCallBack() {
		return callBack;
	}

	/**
	 * Null when the param was built by either create/upgrade constructor.
	 */
	public SGReportDataBackInf getReportDataBack() {
		return reportDataBack;
	}
}
