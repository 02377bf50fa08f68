/*
 * Holds the command codes exchanged with Unity as string constants in one object, so callers can
 * refer to them by name instead of repeating literal codes. Every value is numeric text, and codes
 * near each other in value are grouped together in blocks, such as the 11000 to 11302 block and
 * the 13000 to 13002 block.
 */
package com.zenvevel.common.util

/**
 * Unity 通信指令码
 */
object UnityCommand {
    const val UA_BRIDGE = "2000"

    const val UA_BEAM = "4000"
    const val U_BEAM_TZ = "4001"
    const val A_BEAM_LP = "4002"

    const val A_INFO = "3"
    const val A_TAG = "1001"
    const val A_ORIENTATION = "10104"
    const val A_BRIDGE_TOPOGRAPHY = "2001"
    const val A_BRIDGE_SUB_UNITY = "2002"
    const val A_BRIDGE_PROGRAM = "2009"

    const val UA_EMPTY = "2"

    const val UA_SERVER = "0"
    const val UA_GIS = "1000"

    const val UA_TUNNEL = "3000"
    const val A_TUNNEL_PERSPECTIVE = "3001"
    const val A_TUNNEL_ZZM = "3008"

    const val U_READY = "6"
    const val U_SCENE_CHANGE = "7"
    const val U_INIT_SUC = "1"

    const val A_DEFAULT = "8"

    /**
     * A_ShowGisTunnelProgress and A_GIS_VISIBLE_PROGRESS both hold "1007", and A_ShowGisTunnelRock
     * and A_GIS_VISIBLE_ROCK both hold "1008". Either name in a pair therefore gives the same
     * string, and code that reads these values cannot tell which name was used.
     */
    const val A_ShowGisLocation3D = "1006"
    const val A_ShowGisTunnelProgress = "1007"
    const val A_ShowGisTunnelRock = "1008"
    const val A_GIS_VISIBLE_PROGRESS = "1007"
    const val A_GIS_VISIBLE_ROCK = "1008"
    const val A_GIS_VISIBLE_ROCK_TEXT = "1009"
    const val UA_NET_ERROR = "10000"
    const val UA_DIALOG = "10300"

    const val U_BUILDING_EXCEPTION = "1012"

    const val U_VIDEO = "1022"

    const val UA_TIME_START = "2101"
    const val UA_TIME_END = "2102"


    const val UA_INIT_SIM = "11000"

    const val A_SIM_UNIT_ADD = "11001"
    const val A_SIM_UNIT_CHOOSE = "11002"
    const val A_SIM_CHANGE_STATE = "11004"
    const val A_SIM_PATH_POINT_DIRECTION = "11005"
    const val A_SIM_PATH_DELETE = "11006"
    const val A_SIM_POINT_CHOOSE_DELETE = "11012"
    const val UA_SIM_SAVE_SCENE = "11007"
    const val UA_SIM_RESET_SCENE = "11008"
    const val A_SIM_TUNNEL_ROCK = "11009"
    const val A_SIM_TUNNEL_REFRESH = "11101"
    const val U_SIM_TUNNEL_STEP = "11102"
    const val U_SIM_TUNNEL_STOP = "11103"
    const val A_SIM_ANIMAL_START = "11200"
    const val A_SIM_SHOW_BUILDING = "11201"
    const val A_SIM_SHOW_BUILDING_ONE = "11202"
    const val A_SIM_RESET_BUILDING = "11203"
    /**
     * The constants are not in numeric order: this "11302" is listed before "11300".
     */
    const val U_SIM_BUILDING_STOP_ANIMATION = "11302"

    const val UA_SIM_BUILDING = "11300"

    const val UA_SIM_TUNNEL_INTO = "13000"
    const val UA_SIM_TUNNEL_PROGRESS = "13001"
    const val A_SIM_TUNNEL_PROGRESS_AMIL = "13002"
}
