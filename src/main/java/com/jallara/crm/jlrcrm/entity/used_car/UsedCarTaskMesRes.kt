/*
 * Holds one follow-up task record and turns its codes into display text. Grade uses a fixed table;
 * the task subject code is looked up in the shared metadata list on SalesToolkitConfig, which must
 * be loaded before the subject name is non-empty.
 */
package com.jallara.crm.jlrcrm.entity.used_car

import com.jallara.crm.jlrcrm.bean.BaseBean
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Data
import app.endpoint.SalesToolkitConfig

//进展下跟进任务基本信息实体类
data class UsedCarTaskMesRes(
        val createTime: String?=null,

        //task_subject
        //任务主体
        val followupTaskSubject:Int=0,

        val grade: Int?=0,

        val id: Long?=null,

        val leadId: String?=null,

        val ownerId: Long? =null,

        val ownerName: String? =null,

        val ownerObject: String?=null,

        //电话
        val phone: String? =null,

        val status: Int?=null,

        val taskFinishTime: String?=null,

        val taskPlanFinishTime: String?=null,

        val taskType: Int? = null//任务类型
):BaseBean() {

        //意向等级
        fun getGradeName() : String {
            // A null grade or any code outside 1 to 7 falls to the else branch and yields an empty
            // string.
            return when (grade){
                1 -> "H"
                2 -> "A"
                3 -> "B"
                4 -> "C"
                5 -> "N"
                6 -> "待判定"
                7 -> "O"
                else -> ""
            }
        }

        fun getFollowupTaskSubjectName() : String {

            // Looks up the code under the metadata name task_subject; the default subject 0 gives
            // text only if such a child exists.
            val metaDataKey : Entity_Children ?= getMetaData("task_subject", followupTaskSubject)
            return if (metaDataKey != null) metaDataKey.remark else ""
        }

        fun getMetaData(source: String, metaCode: Int): Entity_Children? {
            //获取到元数据信息
            val data: List<Entity_Data>? = SalesToolkitConfig.metaDataList
            if (data != null && data.size > 0) {
                for (metaData in SalesToolkitConfig.metaDataList) {
                    // Only groups whose name equals source are searched; with duplicate groups or
                    // codes, the first match in list order wins.
                    if (metaData != null && metaData.metaName != null && metaData.metaName == source) {
                        for (metaDataChildren in metaData.children) {
                            if (metaDataChildren.metaCode == metaCode) {
                                return metaDataChildren
                            }
                        }
                    }
                }
            }
            return null
        }
}
