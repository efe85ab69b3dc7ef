// Stand-in for the Baidu trace SDK.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseResponse;

public class DeleteEntityResponse extends BaseResponse {}
