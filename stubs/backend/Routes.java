// Stand-in for the app's own backend: the list of the route classes (see BackendStandIn).
package backend;

/** Each routes class holds its own endpoints and is added here with one line. */
final class Routes {
    private Routes() {}

    static void registerAll(BackendStandIn standIn) {
        AccountRoutes.register(standIn);
        HomeRoutes.register(standIn);
        OnboardingRoutes.register(standIn);
        QuizRoutes.register(standIn);
        SettingsRoutes.register(standIn);
        AskingRoutes.register(standIn);
        ChatRoutes.register(standIn);
        TutorRoutes.register(standIn);
        CoursesRoutes.register(standIn);
        LiveRoutes.register(standIn);
        StoreRoutes.register(standIn);
        TrophyRoutes.register(standIn);
    }
}
