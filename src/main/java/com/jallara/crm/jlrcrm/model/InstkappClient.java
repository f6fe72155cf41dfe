/*
 * Describes the HTTP API as a Java interface for the AWS API Gateway mobile SDK, which builds a
 * client from the @Service endpoint and the annotations. Each @Operation fixes a path and HTTP
 * method. Each @Parameter sends its argument as a header, query value or path segment under the
 * name given, and the one unannotated object argument, where there is one, becomes the JSON body.
 * Most calls carry uid and auth headers, and replies arrive as a CmmonResponseBody whose resp
 * string holds the result.
 */
package com.jallara.crm.jlrcrm.model;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

@Service(endpoint = "https://API_ID.execute-api.cn-north-1.amazonaws.com.cn/prod_v5")
public interface InstkappClient {
    /**
     * Argument order does not match the wire layout: the SDK places each value by its annotation,
     * so uid and auth become headers and eid and optype become query values whatever their
     * position.
     */
    @Operation(path = "/answer", method = "POST")
    CmmonResponseBody answerPost(
            @Parameter(name = "uid", location = "header")String uid,
            AnswerSave answerSavePostBody,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "eid", location = "query")String eid,
            @Parameter(name = "optype", location = "query")String optype);
    
    /**
     * A GET with no body; the same path also accepts POST through assignPost.
     */
    @Operation(path = "/assign", method = "GET")
    CmmonResponseBody assignGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "eid", location = "query")String eid,
            @Parameter(name = "optype", location = "query")String optype);
    
    /**
     * Unlike the other writes, this takes no eid argument; the assignment target travels inside
     * the AssignModel body.
     */
    @Operation(path = "/assign", method = "POST")
    CmmonResponseBody assignPost(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "optype", location = "query")String optype,
            AssignModel assignModel,
            @Parameter(name = "auth", location = "header")String auth);
    
    /**
     * eid is substituted into the {eid} path segment; the same path also serves the GET and PUT
     * operations below.
     */
    @Operation(path = "/enquire/{eid}", method = "DELETE")
    CmmonResponseBody enquireEidDelete(
            @Parameter(name = "eid", location = "path")String eid,
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth);
    
    @Operation(path = "/enquire/{eid}", method = "GET")
    CmmonResponseBody enquireEidGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "eid", location = "path")String eid,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "optype", location = "query")String optype);
    
    /**
     * optype goes as a query value, while the edited fields travel in the EnquireSave body.
     */
    @Operation(path = "/enquire/{eid}", method = "PUT")
    CmmonResponseBody enquireEidPut(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "optype", location = "query")String optype,
            @Parameter(name = "eid", location = "path")String eid,
            EnquireSave enquireSavePutBody,
            @Parameter(name = "auth", location = "header")String auth);
    
    /**
     * List query with seven filters plus page, all passed as strings, so callers convert page
     * numbers to text themselves.
     */
    @Operation(path = "/enquire", method = "GET")
    CmmonResponseBody enquireGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "priority", location = "query")String priority,
            @Parameter(name = "classify", location = "query")String classify,
            @Parameter(name = "gmid", location = "query")String gmid,
            @Parameter(name = "region", location = "query")String region,
            @Parameter(name = "owner", location = "query")String owner,
            @Parameter(name = "group", location = "query")String group,
            @Parameter(name = "status", location = "query")String status,
            @Parameter(name = "page", location = "query")String page);
    
    /**
     * Create form of /enquire, taking a full EnquireSave as the body and optype as a query value.
     */
    @Operation(path = "/enquire", method = "POST")
    CmmonResponseBody enquirePost(
            @Parameter(name = "uid", location = "header")String uid,
            EnquireSave enquireSavePostBody,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "optype", location = "query")String optype);
    
    /**
     * Lets a caller send a request that no annotated method covers: the caller builds the
     * ApiRequest and reads the raw ApiResponse itself.
     */
    ApiResponse execute(ApiRequest request);
    
    /**
     * Sends only the two headers; the /home/query variant below adds search parameters.
     */
    @Operation(path = "/home", method = "GET")
    CmmonResponseBody homeGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth);
    
    /**
     * p1, p2 and p3 are sent under those literal query names, alongside word and type.
     */
    @Operation(path = "/home/query", method = "GET")
    CmmonResponseBody homeQueryGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "p1", location = "query")String p1,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "p2", location = "query")String p2,
            @Parameter(name = "word", location = "query")String word,
            @Parameter(name = "p3", location = "query")String p3,
            @Parameter(name = "type", location = "query")String type);
    
    /**
     * Apart from testGet, this is the only operation that sends neither a uid nor an auth header;
     * its only input is the LoginModel body.
     */
    @Operation(path = "/login", method = "POST")
    CmmonResponseBody loginPost(
            LoginModel loginModel);
    
    /**
     * Sends the auth header but no uid, unlike the calls after it.
     */
    @Operation(path = "/loginlms", method = "POST")
    CmmonResponseBody loginlmsPost(
            LoginModel loginModel,
            @Parameter(name = "auth", location = "header")String auth);
    
    @Operation(path = "/news", method = "GET")
    CmmonResponseBody newsGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth);
    
    /**
     * nid fills the {nid} path segment.
     */
    @Operation(path = "/news/{nid}", method = "GET")
    CmmonResponseBody newsNidGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "nid", location = "path")String nid,
            @Parameter(name = "auth", location = "header")String auth);
    
    /**
     * Report query with two time strings, ctime and rtime, plus region, area, role and optype
     * filters, all sent as query values.
     */
    @Operation(path = "/report", method = "GET")
    CmmonResponseBody reportGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "ctime", location = "query")String ctime,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "region", location = "query")String region,
            @Parameter(name = "area", location = "query")String area,
            @Parameter(name = "optype", location = "query")String optype,
            @Parameter(name = "role", location = "query")String role,
            @Parameter(name = "rtime", location = "query")String rtime);
    
    @Operation(path = "/sys", method = "GET")
    CmmonResponseBody sysGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "groupid", location = "query")String groupid,
            @Parameter(name = "optype", location = "query")String optype,
            @Parameter(name = "param1", location = "query")String param1);
    
    /**
     * GET and POST share /task/export; the POST form below adds a TaskExport body.
     */
    @Operation(path = "/task/export", method = "GET")
    CmmonResponseBody taskExportGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth);
    
    @Operation(path = "/task/export", method = "POST")
    CmmonResponseBody taskExportPost(
            @Parameter(name = "uid", location = "header")String uid,
            TaskExport taskExport,
            @Parameter(name = "auth", location = "header")String auth);
    
    /**
     * Paging uses both page and pageSize as query strings, while sort, type, owner, optype and
     * status narrow the list.
     */
    @Operation(path = "/task", method = "GET")
    CmmonResponseBody taskGet(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "sort", location = "query")String sort,
            @Parameter(name = "pageSize", location = "query")String pageSize,
            @Parameter(name = "type", location = "query")String type,
            @Parameter(name = "owner", location = "query")String owner,
            @Parameter(name = "optype", location = "query")String optype,
            @Parameter(name = "status", location = "query")String status,
            @Parameter(name = "page", location = "query")String page);
    
    /**
     * Creates a task from an ActionSave body, with optype as a query value.
     */
    @Operation(path = "/task", method = "POST")
    CmmonResponseBody taskPost(
            @Parameter(name = "uid", location = "header")String uid,
            ActionSave actionSavePostBody,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "optype", location = "query")String optype);
    
    /**
     * tid fills the {tid} path segment, here and in the GET and PUT operations that follow.
     */
    @Operation(path = "/task/{tid}", method = "DELETE")
    CmmonResponseBody taskTidDelete(
            @Parameter(name = "tid", location = "path")String tid,
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth);
    
    @Operation(path = "/task/{tid}", method = "GET")
    CmmonResponseBody taskTidGet(
            @Parameter(name = "tid", location = "path")String tid,
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "auth", location = "header")String auth);
    
    /**
     * Unlike enquireEidPut, this update sends no body, only the path tid, the optype query value
     * and the two headers.
     */
    @Operation(path = "/task/{tid}", method = "PUT")
    CmmonResponseBody taskTidPut(
            @Parameter(name = "uid", location = "header")String uid,
            @Parameter(name = "tid", location = "path")String tid,
            @Parameter(name = "auth", location = "header")String auth,
            @Parameter(name = "optype", location = "query")String optype);
    
    /**
     * Takes no arguments and sends no headers, and maps its reply to Empty.
     */
    @Operation(path = "/test", method = "GET")
    Empty testGet();
    
    /**
     * The upload is sent as an UploadModel JSON body along with the uid and auth headers.
     */
    @Operation(path = "/upload", method = "POST")
    CmmonResponseBody uploadPost(
            @Parameter(name = "uid", location = "header")String uid,
            UploadModel uploadModel,
            @Parameter(name = "auth", location = "header")String auth);
    
}
