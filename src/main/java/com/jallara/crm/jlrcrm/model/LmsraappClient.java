/*
 * Declares the typed HTTP surface of a CRM backend for the AWS API Gateway mobile SDK. A client
 * factory reads the base address from @Service and turns each @Operation method into one request
 * whose path and verb come from that annotation. Arguments marked path fill the matching {name}
 * slot, header arguments become request headers, query arguments become URL parameters, and the
 * single unannotated argument is serialised as the JSON body. Many calls carry the caller's
 * identity in the auth and uid headers, so those values must be in hand before they are invoked.
 * Replies are mapped into CommonRespBody, Empty or BrandAPPRespBody, while execute returns the raw
 * response.
 */
package com.jallara.crm.jlrcrm.model;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

@Service(endpoint = "https://crm-api.example/prod_v10")
public interface LmsraappClient {

    /**
     * Escape hatch for calls the typed methods cannot express: the caller fills an ApiRequest with
     * path, method, headers and body itself and gets the raw ApiResponse back, with status and
     * content left unparsed instead of mapped into a model class.
     */
    ApiResponse execute(ApiRequest request);

    /**
     * All seven arguments are Strings, and each is placed by its annotation name, not its
     * position: keyword, page_size, ids, page and paging go into the query string, while auth and
     * uid become headers. Because keyword comes before auth here, unlike most methods below,
     * swapping two arguments still compiles and silently sends the wrong values. Numbers must be
     * formatted by the caller, so page "2" with page_size "20" yields page=2 and page_size=20 in
     * the query.
     */
    @Operation(path = "/account", method = "GET")
    CommonRespBody accountGet(
            @Parameter(location = "query", name = "keyword") String keyword,
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "ids") String ids,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "paging") String paging);

    /**
     * The id argument replaces {id}, so accountIdGet("42", a, u) issues GET on base/account/42
     * with headers auth=a and uid=u. Here id comes first, whereas most detail lookups below take
     * it after the two headers.
     */
    @Operation(path = "/account/{id}", method = "GET")
    CommonRespBody accountIdGet(
            @Parameter(location = "path", name = "id") String id,
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Sends the uid header and the CommonReqBody as JSON; no auth header is declared, so none is
     * sent on this call.
     */
    @Operation(path = "/activate", method = "POST")
    CommonRespBody activatePost(
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * Paged listing: page, page_size and paging travel as query parameters, and start_date, brand
     * and nameplate narrow the result. auth is the first argument here, whereas activitiesPadGet
     * takes uid first.
     */
    @Operation(path = "/activities", method = "GET")
    CommonRespBody activitiesGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "start_date") String startDate,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "paging") String paging);

    /**
     * Same query parameters as activitiesGet against a separate path, but with uid before auth in
     * the Java signature. Both are Strings, so a call copied from the other method without
     * reordering sends each credential under the wrong header name.
     */
    @Operation(path = "/activities-pad", method = "GET")
    CommonRespBody activitiesPadGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "start_date") String startDate,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "paging") String paging);

    /**
     * Takes no filters; the request carries only the auth and uid headers.
     */
    @Operation(path = "/articles", method = "GET")
    CommonRespBody articlesGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * The article id fills {id}; it is the last argument here, after the two headers, the reverse
     * of accountIdGet.
     */
    @Operation(path = "/articles/{id}", method = "GET")
    CommonRespBody articlesIdGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Declares no parameters at all, so the request goes out with no auth or uid header, no query
     * values and no body.
     */
    @Operation(path = "/business", method = "GET")
    CommonRespBody businessGet();

    /**
     * date and type are plain query strings; nothing checks their format on the client side, so
     * whatever text is passed ends up in the query string.
     */
    @Operation(path = "/calendar", method = "GET")
    CommonRespBody calendarGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "date") String date,
            @Parameter(location = "query", name = "type") String type);

    /**
     * Sends the current version and device type as query parameters and declares no credential
     * headers, so it can be called before any auth or uid value is held.
     */
    @Operation(path = "/check-version", method = "GET")
    CommonRespBody checkVersionGet(
            @Parameter(location = "query", name = "curversion") String curversion,
            @Parameter(location = "query", name = "devicetype") String devicetype);

    /**
     * Deletes through the {id} slot with only the uid header; the cms routes declare no auth
     * header.
     */
    @Operation(path = "/cms/items/{id}", method = "DELETE")
    CommonRespBody cmsItemsIdDelete(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * The OPTIONS variants take no arguments and return Empty, so they cannot carry headers or a
     * body; this one sends a bare OPTIONS request to the path used by the PUT and DELETE below.
     */
    @Operation(path = "/cms/items/{id}", method = "OPTIONS")
    Empty cmsItemsIdOptions();

    /**
     * Updates the item named by {id}: argument order is uid, then id, then the unannotated
     * CommonReqBody, which the SDK serialises to JSON as the request body.
     */
    @Operation(path = "/cms/items/{id}", method = "PUT")
    CommonRespBody cmsItemsIdPut(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Bare OPTIONS on the collection path, with no headers or body.
     */
    @Operation(path = "/cms/items", method = "OPTIONS")
    Empty cmsItemsOptions();

    /**
     * Creates on the collection path with uid as the only header; pairs with cmsItemsIdPut and
     * cmsItemsIdDelete, which address one item through {id}.
     */
    @Operation(path = "/cms/items", method = "POST")
    CommonRespBody cmsItemsPost(
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * Lookup filtered by derivative, brand and nameplate query values; it has the same parameter
     * list as derivativesGet, so the two calls differ only in the route they hit.
     */
    @Operation(path = "/derivatives/cmps", method = "GET")
    CommonRespBody derivativesCmpsGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "derivative") String derivative,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "query", name = "nameplate") String nameplate);

    /**
     * Besides the {id} slot this takes index and diff as query values, so id "7", index "0" and
     * diff "1" request base/derivatives/cmps/7 with index=0 and diff=1 in the query string.
     */
    @Operation(path = "/derivatives/cmps/{id}", method = "GET")
    CommonRespBody derivativesCmpsIdGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            @Parameter(location = "query", name = "index") String index,
            @Parameter(location = "query", name = "diff") String diff);

    /**
     * Both headers come first, then derivative, brand and nameplate as query strings, the same
     * layout as derivativesCmpsGet.
     */
    @Operation(path = "/derivatives", method = "GET")
    CommonRespBody derivativesGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "derivative") String derivative,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "query", name = "nameplate") String nameplate);

    /**
     * Needs only the uid header; no query filters are declared.
     */
    @Operation(path = "/derivatives/media/categories", method = "GET")
    CommonRespBody derivativesMediaCategoriesGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Paged media search: brand, type, nameplate, derivative and subtype are filter values and
     * page with page_size choose the slice. Only uid is declared as a header on this route, with
     * no auth.
     */
    @Operation(path = "/derivatives/media", method = "GET")
    CommonRespBody derivativesMediaGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "query", name = "type") String type,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "derivative") String derivative,
            @Parameter(location = "query", name = "subtype") String subtype,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "page") String page);

    /**
     * Paged list narrowed by status, with uid as the only header. page comes before page_size in
     * this signature, the reverse of several listing methods above, which matters for positional
     * calls only.
     */
    @Operation(path = "/enquiries", method = "GET")
    CommonRespBody enquiriesGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "status") String status,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "page_size") String pageSize);

    /**
     * Takes no arguments, so no values are declared for the {id} and {aid} slots of its path.
     */
    @Operation(path = "/enquiries/{id}/answer/{aid}", method = "OPTIONS")
    Empty enquiriesIdAnswerAidOptions();

    /**
     * Two path slots, each matched by annotation name: enquiriesIdAnswerAidPut("5", u, "12", body)
     * targets base/enquiries/12/answer/5. The Java order puts aid first, opposite to its place in
     * the path, so the two ids are easy to swap by mistake.
     */
    @Operation(path = "/enquiries/{id}/answer/{aid}", method = "PUT")
    CommonRespBody enquiriesIdAnswerAidPut(
            @Parameter(location = "path", name = "aid") String aid,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Bare OPTIONS on the answer collection of one enquiry.
     */
    @Operation(path = "/enquiries/{id}/answer", method = "OPTIONS")
    Empty enquiriesIdAnswerOptions();

    /**
     * Adds an answer to the enquiry named by {id}; its content travels in the JSON body.
     */
    @Operation(path = "/enquiries/{id}/answer", method = "POST")
    CommonRespBody enquiriesIdAnswerPost(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Single-enquiry read with uid then id; no auth header is declared.
     */
    @Operation(path = "/enquiries/{id}", method = "GET")
    CommonRespBody enquiriesIdGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Bare OPTIONS for the single-enquiry path.
     */
    @Operation(path = "/enquiries/{id}", method = "OPTIONS")
    Empty enquiriesIdOptions();

    /**
     * Bare OPTIONS for the enquiry collection path.
     */
    @Operation(path = "/enquiries", method = "OPTIONS")
    Empty enquiriesOptions();

    /**
     * Creates an enquiry from the JSON body on the collection path, with uid as the only header.
     */
    @Operation(path = "/enquiries", method = "POST")
    CommonRespBody enquiriesPost(
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);


    /**
     * Takes only a version query value and declares no credential headers.
     */
    @Operation(path = "/ewechat", method = "GET")
    CommonRespBody ewechatGet(
            @Parameter(location = "query", name = "version") String version);

    /**
     * Paged listing filtered by category; uid is the only header.
     */
    @Operation(path = "/favorites", method = "GET")
    CommonRespBody favoritesGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "category") String category,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "page_size") String pageSize);

    /**
     * Uses the same path as favoritesGet with POST and a JSON body, so listing and saving differ
     * only in verb and body.
     */
    @Operation(path = "/favorites", method = "POST")
    CommonRespBody favoritesPost(
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * Bare OPTIONS on the check path.
     */
    @Operation(path = "/fs-calc/checknp", method = "OPTIONS")
    Empty fsCalcChecknpOptions();

    /**
     * Unlike most POSTs here it declares no body: derivative, brand and nameplate go into the
     * query string, and the credential travels in a header named token rather than auth or uid.
     */
    @Operation(path = "/fs-calc/checknp", method = "POST")
    CommonRespBody fsCalcChecknpPost(
            @Parameter(location = "query", name = "derivative") String derivative,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "header", name = "token") String token,
            @Parameter(location = "query", name = "nameplate") String nameplate);

    /**
     * uid-only read with no filters.
     */
    @Operation(path = "/fs-calc/meta", method = "GET")
    CommonRespBody fsCalcMetaGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Sends the JSON body with uid; all inputs other than uid live in CommonReqBody.
     */
    @Operation(path = "/fs-calc", method = "POST")
    CommonRespBody fsCalcPost(
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * module is the only query value; auth and uid are headers.
     */
    @Operation(path = "/home", method = "GET")
    CommonRespBody homeGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "module") String module);


    /**
     * Eight arguments with uid as the only header; viewType, queryDate, belongValue, viewValue,
     * belongType, listType and models go into the query string under their camel-case names
     * exactly as written. orderstatusGet, spDashboardNewOrderGet and spRetainedOrderGet declare
     * the same parameters in the same order, so a call site can switch routes by changing only the
     * method name.
     */
    @Operation(path = "/keeporder", method = "GET")
    CommonRespBody keeporderGet(
            @Parameter(location = "query", name = "viewType") String viewType,
            @Parameter(location = "query", name = "queryDate") String queryDate,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "belongValue") String belongValue,
            @Parameter(location = "query", name = "viewValue") String viewValue,
            @Parameter(location = "query", name = "belongType") String belongType,
            @Parameter(location = "query", name = "listType") String listType,
            @Parameter(location = "query", name = "models") String models);


    /**
     * Paged search combining keyword, brand, nameplate, type and subtype with page and page_size;
     * uid is the only header, and page is the second to last argument, just before subtype.
     */
    @Operation(path = "/knowledge", method = "GET")
    CommonRespBody knowledgeGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "keyword") String keyword,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "query", name = "type") String type,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "subtype") String subtype);

    /**
     * uid-only read on the meta sub-path; it takes none of the filters knowledgeGet accepts.
     */
    @Operation(path = "/knowledge/meta", method = "GET")
    CommonRespBody knowledgeMetaGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * uid-only GET on the notify sub-path.
     */
    @Operation(path = "/knowledge/notify", method = "GET")
    CommonRespBody knowledgeNotifyGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Paged listing with brand and nameplate filters and a paging flag; auth precedes uid here,
     * the reverse of mediaPadGet.
     */
    @Operation(path = "/media", method = "GET")
    CommonRespBody mediaGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "paging") String paging);

    /**
     * Same query set as mediaGet on a separate path, with uid first and auth second in the
     * signature.
     */
    @Operation(path = "/media-pad", method = "GET")
    CommonRespBody mediaPadGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "brand") String brand,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "paging") String paging);

    /**
     * type is the only query value and uid the only header.
     */
    @Operation(path = "/meta", method = "GET")
    CommonRespBody metaGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "type") String type);

    /**
     * Bare OPTIONS for the meta path.
     */
    @Operation(path = "/meta", method = "OPTIONS")
    Empty metaOptions();

    /**
     * PUT with no body: the only inputs are uid as a header and type as a query value, so nothing
     * is serialised into the request body.
     */
    @Operation(path = "/meta", method = "PUT")
    CommonRespBody metaPut(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "type") String type);

    /**
     * uid-only GET without filters.
     */
    @Operation(path = "/model", method = "GET")
    CommonRespBody modelGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * brand narrows the list and is the only query value.
     */
    @Operation(path = "/nameplates", method = "GET")
    CommonRespBody nameplatesGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "brand") String brand);

    /**
     * Like nameplatesGet but with no auth header; uid comes first.
     */
    @Operation(path = "/nameplates-pad", method = "GET")
    CommonRespBody nameplatesPadGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "brand") String brand);

    /**
     * The one operation with its own request and response types: the whole
     * BrandAPPNotificationReqBody becomes the JSON body, no header is declared, and the reply is
     * parsed into BrandAPPRespBody instead of the CommonRespBody used by the other data calls, so
     * its result is handled separately.
     */
    @Operation(path = "/notifications-brand-app", method = "POST")
    BrandAPPRespBody notificationsBrandAppPost(
            BrandAPPNotificationReqBody notification);

    /**
     * type is the only query value; auth precedes uid.
     */
    @Operation(path = "/notifications", method = "GET")
    CommonRespBody notificationsGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "type") String type);

    /**
     * Bare OPTIONS for the notifications path.
     */
    @Operation(path = "/notifications", method = "OPTIONS")
    Empty notificationsOptions();

    /**
     * Same inputs as notificationsGet, but uid is the first argument and auth the last, so
     * positional calls differ between the two variants.
     */
    @Operation(path = "/notifications-pad", method = "GET")
    CommonRespBody notificationsPadGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "type") String type,
            @Parameter(location = "header", name = "auth") String auth);

    /**
     * POST whose only input is the JSON body; no header is declared, so neither auth nor uid is
     * sent.
     */
    @Operation(path = "/notifications", method = "POST")
    CommonRespBody notificationsPost(CommonReqBody body);

    /**
     * Fifteen arguments: the auth and uid headers, then thirteen query filters from sc through
     * page. Every filter is a String, so flags and numbers must be formatted by the caller, for
     * example page "1" and page_size "10"; the Java names are camel case while the query names
     * keep their underscores, such as td_taken and showroom_visit.
     */
    @Operation(path = "/opportunities", method = "GET")
    CommonRespBody opportunitiesGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "sc") String sc,
            @Parameter(location = "query", name = "tag") String tag,
            @Parameter(location = "query", name = "central_dealer_leads") String centralDealerLeads,
            @Parameter(location = "query", name = "overdue") String overdue,
            @Parameter(location = "query", name = "td_taken") String tdTaken,
            @Parameter(location = "query", name = "ids") String ids,
            @Parameter(location = "query", name = "stage") String stage,
            @Parameter(location = "query", name = "nps") String nps,
            @Parameter(location = "query", name = "keyword") String keyword,
            @Parameter(location = "query", name = "grade") String grade,
            @Parameter(location = "query", name = "showroom_visit") String showroomVisit,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "page") String page);

    /**
     * Detail read where id fills {id} after the auth and uid headers, the layout shared by the
     * other per-id opportunity routes below.
     */
    @Operation(path = "/opportunities/{id}", method = "GET")
    CommonRespBody opportunitiesIdGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Sub-action on one opportunity: {id} picks it and the JSON body carries the details; the same
     * four-argument shape of auth, uid, id and body recurs for the PUT and transfer routes.
     */
    @Operation(path = "/opportunities/{id}/lost-approval", method = "POST")
    CommonRespBody opportunitiesIdLostApprovalPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Updates the opportunity at {id} with the JSON body via PUT.
     */
    @Operation(path = "/opportunities/{id}", method = "PUT")
    CommonRespBody opportunitiesIdPut(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Transfer action on one opportunity; same argument layout as the lost-approval call,
     * differing only in the final path segment.
     */
    @Operation(path = "/opportunities/{id}/transfer", method = "POST")
    CommonRespBody opportunitiesIdTransferPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Creates on the collection path; unlike the per-id calls there is no {id} slot to fill.
     */
    @Operation(path = "/opportunities", method = "POST")
    CommonRespBody opportunitiesPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * mobile is the only query value; uid and auth follow it as headers, so the Java order here is
     * mobile, uid, auth.
     */
    @Operation(path = "/opportunities-rece/duplicate", method = "GET")
    CommonRespBody opportunitiesReceDuplicateGet(
            @Parameter(location = "query", name = "mobile") String mobile,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "header", name = "auth") String auth);

    /**
     * GET with only the two headers and no filters.
     */
    @Operation(path = "/opportunities-rece", method = "GET")
    CommonRespBody opportunitiesReceGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * POST to the same path as opportunitiesReceGet, adding a JSON body.
     */
    @Operation(path = "/opportunities-rece", method = "POST")
    CommonRespBody opportunitiesRecePost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * Thirteen arguments: the auth and uid headers, then eleven query values including queryType,
     * type and other. leads_id is sent under its snake-case name while the Java parameter is
     * leadsId; the wire name always comes from the annotation, so renaming a Java parameter
     * changes nothing in the request.
     */
    @Operation(path = "/orders", method = "GET")
    CommonRespBody ordersGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "queryType") String queryType,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "status") String status,
            @Parameter(location = "query", name = "ids") String ids,
            @Parameter(location = "query", name = "keyword") String keyword,
            @Parameter(location = "query", name = "grade") String grade,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "type") String type,
            @Parameter(location = "query", name = "other") String other,
        @Parameter(location = "query", name = "leads_id") String leadsId,
            @Parameter(location = "query", name = "page") String page);

    /**
     * DELETE addressed by {id}, with auth and uid headers and no body.
     */
    @Operation(path = "/orders/{id}", method = "DELETE")
    CommonRespBody ordersIdDelete(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Detail read for one order by {id}.
     */
    @Operation(path = "/orders/{id}", method = "GET")
    CommonRespBody ordersIdGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Same four-argument layout as ordersIdLostOrderPost; the two differ only in the final path
     * segment, so calling the wrong one sends an otherwise identical request to another route.
     */
    @Operation(path = "/orders/{id}/lost-approval", method = "POST")
    CommonRespBody ordersIdLostApprovalPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Posts the JSON body to the lost-order action of the order at {id}.
     */
    @Operation(path = "/orders/{id}/lost-order", method = "POST")
    CommonRespBody ordersIdLostOrderPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * PUT update of the order at {id} with the JSON body.
     */
    @Operation(path = "/orders/{id}", method = "PUT")
    CommonRespBody ordersIdPut(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * config_code and newMeta are the query values; the first keeps its underscore and the second
     * its camel case on the wire, exactly as the annotations spell them.
     */
    @Operation(path = "/orders/meta", method = "GET")
    CommonRespBody ordersMetaGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "config_code") String configCode,
            @Parameter(location = "query", name = "newMeta") String newMeta);

    /**
     * Creates an order from the JSON body on the collection path.
     */
    @Operation(path = "/orders", method = "POST")
    CommonRespBody ordersPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * Identical parameter list and order to keeporderGet; only the path differs.
     */
    @Operation(path = "/orderstatus", method = "GET")
    CommonRespBody orderstatusGet(
            @Parameter(location = "query", name = "viewType") String viewType,
            @Parameter(location = "query", name = "queryDate") String queryDate,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "belongValue") String belongValue,
            @Parameter(location = "query", name = "viewValue") String viewValue,
            @Parameter(location = "query", name = "belongType") String belongType,
            @Parameter(location = "query", name = "listType") String listType,
            @Parameter(location = "query", name = "models") String models);

    /**
     * The url value is sent as a request header named url, not as a query parameter, so it is not
     * appended to the request address.
     */
    @Operation(path = "/pic", method = "GET")
    CommonRespBody picGet(
            @Parameter(location = "header", name = "url") String url);

    /**
     * method travels as a query value named method, separate from the HTTP verb, which stays POST;
     * the body and both headers are sent as well.
     */
    @Operation(path = "/preverify", method = "POST")
    CommonRespBody preverifyPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "method") String method,
            CommonReqBody body);

    /**
     * uid-only read of the collection.
     */
    @Operation(path = "/pset/cms", method = "GET")
    CommonRespBody psetCmsGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Deletes the entry at {id} with only uid; the pset routes apart from signin declare uid and
     * no auth.
     */
    @Operation(path = "/pset/cms/{id}", method = "DELETE")
    CommonRespBody psetCmsIdDelete(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Bare OPTIONS for one entry.
     */
    @Operation(path = "/pset/cms/{id}", method = "OPTIONS")
    Empty psetCmsIdOptions();

    /**
     * Bare OPTIONS for the collection.
     */
    @Operation(path = "/pset/cms", method = "OPTIONS")
    Empty psetCmsOptions();

    /**
     * Creates an entry from the JSON body with uid.
     */
    @Operation(path = "/pset/cms", method = "POST")
    CommonRespBody psetCmsPost(
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * uid-only listing of groups.
     */
    @Operation(path = "/pset/groups", method = "GET")
    CommonRespBody psetGroupsGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Deletes the group at {id}.
     */
    @Operation(path = "/pset/groups/{id}", method = "DELETE")
    CommonRespBody psetGroupsIdDelete(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Reads the group at {id} with uid then id, the same argument order as the DELETE and PUT on
     * this path.
     */
    @Operation(path = "/pset/groups/{id}", method = "GET")
    CommonRespBody psetGroupsIdGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Bare OPTIONS on the single-group path.
     */
    @Operation(path = "/pset/groups/{id}", method = "OPTIONS")
    Empty psetGroupsIdOptions();

    /**
     * Updates the group at {id} from the JSON body.
     */
    @Operation(path = "/pset/groups/{id}", method = "PUT")
    CommonRespBody psetGroupsIdPut(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Bare OPTIONS on the group collection.
     */
    @Operation(path = "/pset/groups", method = "OPTIONS")
    Empty psetGroupsOptions();

    /**
     * Creates a group from the JSON body.
     */
    @Operation(path = "/pset/groups", method = "POST")
    CommonRespBody psetGroupsPost(
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * uid-only listing with no filters.
     */
    @Operation(path = "/pset/modules", method = "GET")
    CommonRespBody psetModulesGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Bare OPTIONS for modules.
     */
    @Operation(path = "/pset/modules", method = "OPTIONS")
    Empty psetModulesOptions();

    /**
     * Bare OPTIONS on the pset root; no other method here targets this exact path.
     */
    @Operation(path = "/pset", method = "OPTIONS")
    Empty psetOptions();

    /**
     * uid-only listing of roles.
     */
    @Operation(path = "/pset/roles", method = "GET")
    CommonRespBody psetRolesGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Bare OPTIONS for roles.
     */
    @Operation(path = "/pset/roles", method = "OPTIONS")
    Empty psetRolesOptions();

    /**
     * Bare OPTIONS for signin.
     */
    @Operation(path = "/pset/signin", method = "OPTIONS")
    Empty psetSigninOptions();

    /**
     * Only the auth header is declared: no uid and no body, so auth is the sole input.
     */
    @Operation(path = "/pset/signin", method = "POST")
    CommonRespBody psetSigninPost(
            @Parameter(location = "header", name = "auth") String auth);

    /**
     * modules is one query value, so several modules have to be packed into this single String by
     * the caller.
     */
    @Operation(path = "/rdsshome", method = "GET")
    CommonRespBody rdsshomeGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "modules") String modules);

    /**
     * uid-only read; this variant drops both auth and the modules filter.
     */
    @Operation(path = "/rdsshome-pad", method = "GET")
    CommonRespBody rdsshomePadGet(
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * start_date, end_date and year_month are passed as text, so the date format is set by the
     * caller; name, type and nameplate complete the query, with auth and uid as headers.
     */
    @Operation(path = "/report", method = "GET")
    CommonRespBody reportGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "start_date") String startDate,
            @Parameter(location = "query", name = "name") String name,
            @Parameter(location = "query", name = "type") String type,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "year_month") String yearMonth,
            @Parameter(location = "query", name = "end_date") String endDate);

    /**
     * Paged like the other listings and adds x and y query values, sent under exactly those
     * one-letter names; end_date is the last argument.
     */
    @Operation(path = "/report/list", method = "GET")
    CommonRespBody reportListGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "start_date") String startDate,
            @Parameter(location = "query", name = "name") String name,
            @Parameter(location = "query", name = "y") String y,
            @Parameter(location = "query", name = "nameplate") String nameplate,
            @Parameter(location = "query", name = "x") String x,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "end_date") String endDate);

    /**
     * Paged search by keyword and category with uid as the only header.
     */
    @Operation(path = "/search", method = "GET")
    CommonRespBody searchGet(
            @Parameter(location = "query", name = "keyword") String keyword,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "category") String category,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "page_size") String pageSize);

    /**
     * Same parameters and order as searchGet on a separate path.
     */
    @Operation(path = "/search-pad", method = "GET")
    CommonRespBody searchPadGet(
            @Parameter(location = "query", name = "keyword") String keyword,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "category") String category,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "page_size") String pageSize);

    /**
     * Bare OPTIONS for the sign-in path used by signinCmsPost.
     */
    @Operation(path = "/signin-cms", method = "OPTIONS")
    Empty signinCmsOptions();

    /**
     * Only an auth header is sent, with no body.
     */
    @Operation(path = "/signin-cms", method = "POST")
    CommonRespBody signinCmsPost(
            @Parameter(location = "header", name = "auth") String auth);

    /**
     * Takes a Signin object as the JSON body rather than CommonReqBody; shares its shape with
     * signinDmsPost, differing only in path.
     */
    @Operation(path = "/signin-dms-cs", method = "POST")
    CommonRespBody signinDmsCsPost(
            @Parameter(location = "header", name = "auth") String auth,
            Signin body);

    /**
     * auth header plus Signin body; same layout as signinDmsCsPost.
     */
    @Operation(path = "/signin-dms", method = "POST")
    CommonRespBody signinDmsPost(
            @Parameter(location = "header", name = "auth") String auth, Signin body);

    @Operation(path = "/signin", method = "POST")
    CommonRespBody signinPost(
            @Parameter(location = "header", name = "auth") String auth, Signin body,
            @Parameter(location = "query", name = "second") String second);

    /**
     * queryDate, viewType, models and viewValue go into the query string with uid as the only
     * header; spDetailFirstVisitGet declares the same five arguments in the same order.
     */
    @Operation(path = "/sp-dashboard/first-visit", method = "GET")
    CommonRespBody spDashboardFirstVisitGet(
            @Parameter(location = "query", name = "queryDate") String queryDate,
            @Parameter(location = "query", name = "viewType") String viewType,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "models") String models,
            @Parameter(location = "query", name = "viewValue") String viewValue);

    /**
     * Same eight-argument layout as keeporderGet and orderstatusGet.
     */
    @Operation(path = "/sp-dashboard/new-order", method = "GET")
    CommonRespBody spDashboardNewOrderGet(
            @Parameter(location = "query", name = "viewType") String viewType,
            @Parameter(location = "query", name = "queryDate") String queryDate,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "belongValue") String belongValue,
            @Parameter(location = "query", name = "viewValue") String viewValue,
            @Parameter(location = "query", name = "belongType") String belongType,
            @Parameter(location = "query", name = "listType") String listType,
            @Parameter(location = "query", name = "models") String models);

    /**
     * POSTs a SalesPerformanceDashboard object as the JSON body, the only method here that sends
     * this type.
     */
    @Operation(path = "/sp-dashboard", method = "POST")
    CommonRespBody spDashboardPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            SalesPerformanceDashboard body);

    /**
     * The path string is sent verbatim, so renaming the Java method leaves the route unchanged.
     * auth is declared here as the fourth argument, while spDashboardFirstVisitGet has no auth
     * header.
     */
    @Operation(path = "/sp-dashboard/test-dirve", method = "GET")
    CommonRespBody spDashboardTestDirveGet(
            @Parameter(location = "query", name = "queryDate") String queryDate,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "viewType") String viewType,
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "query", name = "models") String models,
            @Parameter(location = "query", name = "viewValue") String viewValue);

    /**
     * Identical arguments to spDashboardFirstVisitGet; the path selects the detail route.
     */
    @Operation(path = "/sp-detail/first-visit", method = "GET")
    CommonRespBody spDetailFirstVisitGet(
            @Parameter(location = "query", name = "queryDate") String queryDate,
            @Parameter(location = "query", name = "viewType") String viewType,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "models") String models,
            @Parameter(location = "query", name = "viewValue") String viewValue);

    /**
     * GET with only auth and uid.
     */
    @Operation(path = "/sp-filter", method = "GET")
    CommonRespBody spFilterGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * Same eight-argument layout as keeporderGet.
     */
    @Operation(path = "/sp-retained-order", method = "GET")
    CommonRespBody spRetainedOrderGet(
            @Parameter(location = "query", name = "viewType") String viewType,
            @Parameter(location = "query", name = "queryDate") String queryDate,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "belongValue") String belongValue,
            @Parameter(location = "query", name = "viewValue") String viewValue,
            @Parameter(location = "query", name = "belongType") String belongType,
            @Parameter(location = "query", name = "listType") String listType,
            @Parameter(location = "query", name = "models") String models);


    /**
     * selectedMon is a query value alongside viewType, models and viewValue; unlike the other sp
     * routes it has no queryDate.
     */
    @Operation(path = "/sp-sp", method = "GET")
    CommonRespBody spSpGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "viewType") String viewType,
            @Parameter(location = "query", name = "selectedMon") String selectedMon,
            @Parameter(location = "query", name = "models") String models,
            @Parameter(location = "query", name = "viewValue") String viewValue);

    /**
     * Paged task list; whatid, type, ids and status filter it, and page is the last argument.
     */
    @Operation(path = "/tasks", method = "GET")
    CommonRespBody tasksGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "whatid") String whatid,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "type") String type,
            @Parameter(location = "query", name = "ids") String ids,
            @Parameter(location = "query", name = "status") String status,
            @Parameter(location = "query", name = "page") String page);

    /**
     * Detail read of one task by {id}.
     */
    @Operation(path = "/tasks/{id}", method = "GET")
    CommonRespBody tasksIdGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Posts the JSON body to the judge action of the task at {id}.
     */
    @Operation(path = "/tasks/{id}/judge", method = "POST")
    CommonRespBody tasksIdJudgePost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * PUT update of the task at {id}.
     */
    @Operation(path = "/tasks/{id}", method = "PUT")
    CommonRespBody tasksIdPut(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Creates a task from the JSON body.
     */
    @Operation(path = "/tasks", method = "POST")
    CommonRespBody tasksPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * GET with auth and uid and no filters.
     */
    @Operation(path = "/td-routes", method = "GET")
    CommonRespBody tdRoutesGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * POST to the same path with a JSON body.
     */
    @Operation(path = "/td-routes", method = "POST")
    CommonRespBody tdRoutesPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * Only the {id} path slot; no header is declared, so this request carries no auth or uid.
     */
    @Operation(path = "/td-survey/{id}", method = "GET")
    CommonRespBody tdSurveyIdGet(
            @Parameter(location = "path", name = "id") String id);

    /**
     * Bare OPTIONS on the single-survey path.
     */
    @Operation(path = "/td-survey/{id}", method = "OPTIONS")
    Empty tdSurveyIdOptions();

    /**
     * Bare OPTIONS on the survey collection.
     */
    @Operation(path = "/td-survey", method = "OPTIONS")
    Empty tdSurveyOptions();

    /**
     * POST with only a JSON body and no headers, like tdSurveyIdGet in sending no credentials.
     */
    @Operation(path = "/td-survey", method = "POST")
    CommonRespBody tdSurveyPost(CommonReqBody body);

    /**
     * GET with only auth and uid.
     */
    @Operation(path = "/tdcars", method = "GET")
    CommonRespBody tdcarsGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid);

    /**
     * date is a query value and id fills {id}; id is last here although it forms part of the path.
     */
    @Operation(path = "/tdcars/{id}", method = "GET")
    CommonRespBody tdcarsIdGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "date") String date,
            @Parameter(location = "path", name = "id") String id);

    /**
     * Paged list with ids, status and oppid filters; oppid is the final argument, after page.
     */
    @Operation(path = "/tds", method = "GET")
    CommonRespBody tdsGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "ids") String ids,
            @Parameter(location = "query", name = "status") String status,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "oppid") String oppid);

    /**
     * Detail read by {id}.
     */
    @Operation(path = "/tds/{id}", method = "GET")
    CommonRespBody tdsIdGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * PUT update of the record at {id} with the JSON body.
     */
    @Operation(path = "/tds/{id}", method = "PUT")
    CommonRespBody tdsIdPut(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * GET of the report sub-resource for {id}.
     */
    @Operation(path = "/tds/{id}/report", method = "GET")
    CommonRespBody tdsIdReportGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * GET of the surveyStatus sub-resource; the camel-case segment is part of the path exactly as
     * written.
     */
    @Operation(path = "/tds/{id}/surveyStatus", method = "GET")
    CommonRespBody tdsIdSurveyStatusGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * mileage and duration are query values on top of {id}; as Strings they must be formatted by
     * the caller, so mileage "15" and duration "30" send mileage=15 and duration=30 with a request
     * to base/tds/{id}/tdCondition.
     */
    @Operation(path = "/tds/{id}/tdCondition", method = "GET")
    CommonRespBody tdsIdTdConditionGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            @Parameter(location = "query", name = "mileage") String mileage,
            @Parameter(location = "query", name = "duration") String duration);

    /**
     * Creates from the JSON body on the collection path.
     */
    @Operation(path = "/tds", method = "POST")
    CommonRespBody tdsPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * Paged with a paging flag; page precedes page_size in this signature.
     */
    @Operation(path = "/tech", method = "GET")
    CommonRespBody techGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "paging") String paging);

    /**
     * Same query values as techGet, but uid first and auth second.
     */
    @Operation(path = "/tech-pad", method = "GET")
    CommonRespBody techPadGet(
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "paging") String paging);

    /**
     * GET with no parameters or headers.
     */
    @Operation(path = "/test", method = "GET")
    CommonRespBody testGet();

    /**
     * Bare OPTIONS on the same path.
     */
    @Operation(path = "/test", method = "OPTIONS")
    Empty testOptions();

    /**
     * POST with no body and no headers, the only POST here that sends neither.
     */
    @Operation(path = "/test", method = "POST")
    CommonRespBody testPost();

    /**
     * Nine arguments: the auth and uid headers, then keyword, page_size, status, ids, page, paging
     * and query_type as query values; query_type keeps its underscore on the wire.
     */
    @Operation(path = "/traffic", method = "GET")
    CommonRespBody trafficGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "keyword") String keyword,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "status") String status,
            @Parameter(location = "query", name = "ids") String ids,
            @Parameter(location = "query", name = "page") String page,
            @Parameter(location = "query", name = "paging") String paging,
            @Parameter(location = "query", name = "query_type") String queryType);

    /**
     * Posts the JSON body to the allocation action of the traffic record at {id}; this and the
     * other traffic sub-actions below share the auth, uid, id, body layout.
     */
    @Operation(path = "/traffic/{id}/allocation", method = "POST")
    CommonRespBody trafficIdAllocationPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Arbitrate action; same layout as allocation.
     */
    @Operation(path = "/traffic/{id}/arbitrate", method = "POST")
    CommonRespBody trafficIdArbitratePost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * check-phone action on the record at {id}.
     */
    @Operation(path = "/traffic/{id}/check-phone", method = "POST")
    CommonRespBody trafficIdCheckPhonePost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * disable action on the record at {id}.
     */
    @Operation(path = "/traffic/{id}/disable", method = "POST")
    CommonRespBody trafficIdDisablePost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Detail read by {id}, with no body.
     */
    @Operation(path = "/traffic/{id}", method = "GET")
    CommonRespBody trafficIdGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id);

    /**
     * no-to-shop action on the record at {id}.
     */
    @Operation(path = "/traffic/{id}/no-to-shop", method = "POST")
    CommonRespBody trafficIdNoToShopPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * related-opportunity action on the record at {id}.
     */
    @Operation(path = "/traffic/{id}/related-opportunity", method = "POST")
    CommonRespBody trafficIdRelatedOpportunityPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "path", name = "id") String id,
            CommonReqBody body);

    /**
     * Creates a traffic record from the JSON body.
     */
    @Operation(path = "/traffic", method = "POST")
    CommonRespBody trafficPost(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            CommonReqBody body);

    /**
     * type fills {type}, so uploadTypePost("t", a, u, req) posts to base/upload/t; the UploadReq
     * argument has no annotation and is serialised as the JSON body.
     */
    @Operation(path = "/upload/{type}", method = "POST")
    CommonRespBody uploadTypePost(
            @Parameter(location = "path", name = "type") String type,
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid, UploadReq uploadReq);

    /**
     * GET with only auth and uid.
     */
    @Operation(path = "/userinfo", method = "GET")
    CommonRespBody userinfoGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid);


    /**
     * type is the only query value.
     */
    @Operation(path = "/users", method = "GET")
    CommonRespBody usersGet(
            @Parameter(location = "header", name = "auth") String auth,
            @Parameter(location = "header", name = "uid") String uid,
            @Parameter(location = "query", name = "type") String type);


    /**
     * No credential headers; device_type, page_size and page are all query values.
     */
    @Operation(path = "/versions", method = "GET")
    CommonRespBody versionsGet(
            @Parameter(location = "query", name = "device_type") String deviceType,
            @Parameter(location = "query", name = "page_size") String pageSize,
            @Parameter(location = "query", name = "page") String page);

    /**
     * Both pageUrl and token are query values here, so token ends up in the request address rather
     * than a header, unlike fsCalcChecknpPost, where token is a header.
     */
    @Operation(path = "/wxtoken", method = "GET")
    CommonRespBody wxtokenGet(
            @Parameter(location = "query", name = "pageUrl") String pageUrl,
            @Parameter(location = "query", name = "token") String token);

    /**
     * Bare OPTIONS on the same path.
     */
    @Operation(path = "/wxtoken", method = "OPTIONS")
    Empty wxtokenOptions();

}
